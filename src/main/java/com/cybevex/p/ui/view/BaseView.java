package com.cybevex.p.ui.view;

/*
 * View用户操作view类的基类
 */
public interface BaseView {
}
