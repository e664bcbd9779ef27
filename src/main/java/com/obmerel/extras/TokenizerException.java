/*
 * An unchecked exception with an optional message, which FStringTokenizer raises when its source
 * string is null.
 */
package com.obmerel.extras;

final class TokenizerException extends NullPointerException {

	public TokenizerException() {
	}

	public TokenizerException(String s) {
		super(s);
	}

}
