/*
 * Reads an input stream fully into one string, in chunks of 100 characters, using the platform's
 * default character encoding.
 */
package com.obmerel.extras;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FTasks {

	
	public static String readStreamToEnd(InputStream stream) throws IOException {
		
		InputStreamReader reader = new InputStreamReader(stream);
		String s = "";
		char[] chars = new char[100];
		int amountRead = 0;
		// The reader returns -1 at end of stream. Each chunk before that is appended with its
		// actual length.
		while( (amountRead = reader.read(chars)) != -1 ) {
			s += (new String(chars, 0, amountRead));
		}
		
		return s;
	}
}
