/*
 * Declares what an implementer supplies per position: its count of view types, the type at a
 * position, and creating and binding holders; ItemType is an empty annotation.
 */
package com.norvarix.sectionadapter.itemtype;

import android.view.ViewGroup;

import unnamed.BaseViewHolder;

public interface ItemTypeZone {
    public int getViewTypeCount();

    int getItemViewType(int position);

    public BaseViewHolder createViewHolder(ViewGroup parent,
                                           int viewType);

    void bindViewHolder(BaseViewHolder vh,
                        int position);

    public @interface ItemType {
    }
}
