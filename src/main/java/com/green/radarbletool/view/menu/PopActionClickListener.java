package com.green.radarbletool.view.menu;

/**
 * Click listener kept by each device row's PopMenuAction.
 */
public interface PopActionClickListener {
}
