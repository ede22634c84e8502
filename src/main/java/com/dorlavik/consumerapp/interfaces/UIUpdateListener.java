/*
 * Screen callbacks for showing an error, loader state, or content of type T.
 */
package com.dorlavik.consumerapp.interfaces;

public interface UIUpdateListener<T> {
    void showError(Throwable e);
    void toggleLoader(boolean status);
    void showContent(T content);
}
