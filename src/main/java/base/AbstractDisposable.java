/*
 * A single-method contract; ReferenceDisposable shows one way dispose can take effect only once.
 */
package base;

/**
 * The root of the disposable types: something whose resources are released by dispose().
 */
public interface AbstractDisposable {
    void dispose();
}
