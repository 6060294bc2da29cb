/*
 * Shows an about screen inside a transparent, full-size RelativeLayout built in code. onCreate
 * creates that root, sets it as the content view, inflates the default "act_about" layout (looked
 * up by name through ResourceUtil) into it, and then wires a "close_btn" view to finish the
 * activity. setContentLayout swaps the root's children, so a later call needs bindCloseButton
 * again to wire any new close button.
 */
package com.sybera.widget.uniformDialog;

import app.util.ResourceUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ActAbout extends Activity {
    private static final String TAG = "ActAbout";
    private RelativeLayout rootLayout;


    private void initRootLayout() {
        rootLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lp);
        // Transparent background lets whatever is behind the activity show around the inflated
        // layout.
        int bgColor = getResources().getColor(android.R.color.transparent);
        rootLayout.setBackgroundColor(bgColor);
    }

    public void bindCloseButton() {
        Button closeBtn = (Button) findViewById(ResourceUtil.findId(this, "close_btn"));
        // A layout without a close_btn is still shown, only without a close handler.
        if (closeBtn == null) {
            return;
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRootLayout();
        setContentView(rootLayout);
        // -1 is the sentinel that selects the default act_about layout.
        setContentLayout(-1);
        bindCloseButton();

    }

    public void setContentLayout(int resourceId) {
        rootLayout.removeAllViews();
        int layoutId = resourceId;
        if (-1 == resourceId) {
            layoutId = ResourceUtil.findLayout(this, "act_about");
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing rootLayout as the parent attaches the inflated views directly to it and applies
        // their XML layout params.
        inflater.inflate(layoutId, rootLayout);
    }
}
