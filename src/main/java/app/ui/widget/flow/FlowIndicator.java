package app.ui.widget.flow;

import android.view.View;

import com.sybera.widget.viewflow.ViewFlow;

/**
 * Shows where a ViewFlow stands: told of every scroll and of each page switch.
 */
public interface FlowIndicator {

    void setViewFlow(ViewFlow view);

    void onSwitched(View view, int position);

    void onScrolled(int h, int v, int oldh, int oldv);
}
