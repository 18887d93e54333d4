// Stands in for BRVAH's (BaseRecyclerViewAdapterHelper) BaseViewHolder, which no registry here serves: a plain view holder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
