// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, written from the app's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
