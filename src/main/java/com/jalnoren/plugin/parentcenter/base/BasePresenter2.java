package com.jalnoren.plugin.parentcenter.base;

/**
 * Base of the parent centre's presenters; V is the view the presenter reports to.
 */
public class BasePresenter2<V> {
}
