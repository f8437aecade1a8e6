package com.sysarel.refreshlayout.adapter;

import com.sysarel.xlistview.adapter.ViewHolderHelper;

/**
 * The refresh layout's name for {@link ViewHolderHelper}: {@code ViewHolderUtil.get(row, id)}.
 */
public class ViewHolderUtil extends ViewHolderHelper {
}
