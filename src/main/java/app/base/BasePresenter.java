package app.base;

/**
 * A screen's presenter: the view it drives and the model it asks for data.
 */
public class BasePresenter {

    public Object view;
    public Object model;
}
