// Stand-in for AlertView's OnItemClickListener: position is the item index, -1 for the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
