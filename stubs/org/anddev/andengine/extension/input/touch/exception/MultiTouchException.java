/*
 * Stand-in for AndEngine's multi-touch exception: the device's Android has no multi-touch.
 */
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
