package com.cybevex.p.ui.test;

/**
 * A snippet screen of the test menu: BaseFragmentActivity hosting the snippet's fragment.
 */
public abstract class AbsBaseSnippetActivity extends BaseFragmentActivity {
}
