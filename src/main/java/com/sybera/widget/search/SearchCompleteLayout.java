/*
 * Adds an auto-complete search box with a clear control to this RelativeLayout once its XML
 * inflation finishes. onFinishInflate inflates the search layout, keeps its AutoCompleteTextView
 * and delete area, and adds the inflated row as a child. setAdapter and setThreshold forward to
 * that text view, so they must be called only after onFinishInflate has run, because the field is
 * null until then.
 */
package com.sybera.widget.search;

import app.search.AutoSearchAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybera.R;

/**
 * Can support clear search text
 */
public class SearchCompleteLayout extends RelativeLayout {

    private AutoCompleteTextView autoCompleteTextView;

    public LinearLayout contentLayout;

    public RelativeLayout deleteLayout;

    public SearchCompleteLayout(Context context) {
        super(context);
    }

    /**
     * Static accessor for the inner text view; the delete click listener uses it to reach the
     * field of the enclosing instance.
     */
    public static AutoCompleteTextView getSearchText(SearchCompleteLayout searchClearLayout) {
        return searchClearLayout.autoCompleteTextView;
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setAdapter(AutoSearchAdapter adapter) {
        autoCompleteTextView.setAdapter(adapter);
    }

    public void setThreshold(int threshold) {
        autoCompleteTextView.setThreshold(threshold);
    }

    public SearchCompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        // With a null root, the root layout_ attributes of the inflated XML are not applied, so
        // addView below gives the row this layout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_atuo_layout, null);
        this.autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.searchText);
        this.deleteLayout = (RelativeLayout) view.findViewById(R.id.searchDelete_layout);
        this.deleteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing with an empty string leaves the adapter attached, so suggestions show
                // again as the user types past the threshold.
                getSearchText(SearchCompleteLayout.this).setText("");

            }
        });
        addView(view);
    }

    public SearchCompleteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
