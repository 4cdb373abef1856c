// Stand-in for TooltipDialog (com.kcrimi.tooltipdialog.ToolTipDialog, kcrimi/TooltipDialog): a small dialog with a
// title and a text, placed at a point of the activity window; the views to peek through stay undimmed.
package com.kcrimi.tooltipdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolTipDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;

    public ToolTipDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        layout.addView(titleView);
        layout.addView(contentView);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public ToolTipDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public ToolTipDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** Places the tooltip at (x, y) in window coordinates. */
    public ToolTipDialog pointTo(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        return this;
    }

    /** Keeps {@code view} visible while the tooltip is shown: the screen behind is no longer dimmed. */
    public ToolTipDialog addPeekThroughView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }
}
