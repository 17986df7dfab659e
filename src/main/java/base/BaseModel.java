package base;

/**
 * The data a content presenter binds to its view.
 */
public interface BaseModel {
}
