/*
 * Receives the outcome of a PostTask's call, records the response on the owning ApiClient, and
 * hands the body text to the listener through onRawResponse. Read failures, transport failures and
 * listener exceptions reach onError with the exception message.
 */
package app.net.api;

import app.core.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PostCallback implements Callback {
    public final PostTask task;

    public PostCallback(PostTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        task.listener.onError("" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response)  {
        try {
            // Any HTTP status reaches onRawResponse; only read failures and listener exceptions go
            // to onError.
            String body = response.body().string();
            task.owner.lastResponse = response;
            task.listener.onRawResponse(response, body);
        }catch (Exception e ){
            Logger.log(ApiClient.getTag(task.owner), e.getMessage());
            task.listener.onError("" + e.getMessage());
        }
    }
}
