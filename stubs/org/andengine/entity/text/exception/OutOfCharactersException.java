/* Stand-in for AndEngine (not served by any registry): a text longer than its buffer (this stand-in never throws it). */
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
}
