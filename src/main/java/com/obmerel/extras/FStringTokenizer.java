package com.obmerel.extras;

import java.util.Vector;

/**
 * Splits the whole source into non-empty tokens in the constructor; later calls only walk the
 * resulting array.
 */
public class FStringTokenizer {
	private String source;
	private Vector tokens;
	private String delimiters;
	private char[] delimiterChars;
	private Object[] tokenArray;
	private int tokenCount = 0;
	private int tokenIndex = 0;

	public FStringTokenizer(String source) {
		this(source, " \n\t\f");
	}

	public FStringTokenizer(String source, String delimiters) {
		this.source = source;
		this.delimiters = delimiters;
		this.tokens = new Vector();
		delimiterChars = this.delimiters.toCharArray();
		tokenize();
	}

	private boolean isDelimiter(char c) {
		//checking the delimiter
		for( int i = 0; i < delimiterChars.length; i++) {
			if(c == delimiterChars[i]) {
				return true;
			}
		}
		
		return false;
	}
	
	private void tokenize() {
		// A null source is only printed here; the loop below then throws NullPointerException on
		// source.length().
		if(this.source == null) {
			try {
				//if string returns null value this block will work
				throw new TokenizerException("String Is null!!");
			} catch(TokenizerException te) {				
				te.printStackTrace();
			}
		}
		String currentToken = "";
		for (int i = 0; i < source.length(); i++) {
			char currentChar = source.charAt(i);
			if (!isDelimiter(currentChar) && i != source.length()) {
				//here character will get add to string
				currentToken += currentChar;
			} 	
				// The last character flushes the final token, and runs of delimiters give no empty
				// tokens. For example, "a==b" split on "=" gives "a" and "b".
				if (isDelimiter(currentChar) || i == source.length() - 1) {
					//here string tokens will get add in vector
					if(currentToken.length() > 0)  {
						tokens.addElement(currentToken);
					currentToken = "";
					}	
				}
		}
		
		tokenArray = new Object[tokens.size()];
		tokens.copyInto(tokenArray);
		tokenCount = tokenArray.length;
	}
	

	public int getSize() {
		//number of tokens found
		return tokenCount;
	}
	
	public boolean hasMoreTokens() {
		if(tokenIndex < tokenCount) {
			//true while tokens remain
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * There is no bounds check: call hasMoreTokens first, or this throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String nextToken() {
		return (String)tokenArray[tokenIndex++];
	}
}
