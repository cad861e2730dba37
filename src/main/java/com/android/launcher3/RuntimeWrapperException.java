/*
 * Unchecked exception that carries another throwable as its cause.
 */
package com.android.launcher3;

public class RuntimeWrapperException extends RuntimeException {

  public RuntimeWrapperException(Throwable cause) {
    super(cause);
  }
}
