/*
 * Untyped holder for a screen's view, model and content; callers cast each to the type they
 * expect.
 */
package app.base;

/**
 * A screen's presenter: the view it drives, the model it asks for data and the content
 * presenter of a screen that has one.
 */
public class BasePresenter {

    public Object view;
    public Object model;
    public Object content;
}
