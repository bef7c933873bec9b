// Stand-in for StickyDecoration's GroupListener: names the group of an adapter position (null for none).
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
