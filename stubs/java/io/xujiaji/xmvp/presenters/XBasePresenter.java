// Replacement for the xmvp library (io.xujiaji.xmvp), written for this project: the presenter
// type that the base screens name as their generic bound. No presenter is used by the app.
package io.xujiaji.xmvp.presenters;

public interface XBasePresenter {
}
