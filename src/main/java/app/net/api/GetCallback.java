/*
 * Receives the outcome of a GetTask's call and stores the body in a map under "record" and on the
 * owning ApiClient. It then passes that map to the task's listener, while transport and read
 * failures go to onError instead.
 */
package app.net.api;

import app.core.util.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GetCallback implements Callback {
    public final GetTask task;

    public GetCallback(GetTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        task.listener.onError("" + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        final HashMap<String, Object> cache = new HashMap<>();
        try {

            // JSON bodies are kept as text, anything else as raw bytes
            String mediaType = response.body().contentType().toString().split("/")[1];
            if( mediaType.startsWith("json") ) {
                cache.put("record", response.body().string());
            }else{
                cache.put("record", response.body().bytes());
            }
            task.owner.responseCache = cache;
            task.owner.lastResponse = response;

        }catch (Exception e ){
            task.listener.onError("" + e);
            return;
        }
        // Exceptions from the listener are only logged, so onError is never called after
        // onResponse.
        try {
            task.listener.onResponse(response, cache );
        }catch (Exception e ){
            Logger.error(ApiClient.getTag(task.owner), e.toString() );
        }
    }
}
