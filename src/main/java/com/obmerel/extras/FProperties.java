/*
 * Parses text made of key=value lines into a Hashtable, either from a string or from a whole input
 * stream.
 */
package com.obmerel.extras;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class FProperties {

	private String source;
	private Hashtable properties;
	
	public FProperties(String src) {
		this.source = src;
		this.properties = new Hashtable();
		this.load();
	}
	
	/**
	 * The stream is read to its end first, then parsed by the string constructor.
	 */
	public FProperties(InputStream stream) throws IOException{
		this(FTasks.readStreamToEnd(stream));
	}
	
	// each line holds one key=value pair
	public void load() {
		// Blank lines produce no tokens and are skipped. A line without '=' maps to "". A value
		// containing '=' keeps only its part before the second '='. A repeated key keeps its last
		// value.
		FStringTokenizer tk = new FStringTokenizer(source, "\n\r");
		while(tk.hasMoreTokens()) {
			FStringTokenizer ftk = new FStringTokenizer(tk.nextToken(), "=");
			properties.put(ftk.nextToken(), ftk.hasMoreTokens() ? ftk.nextToken() : "");
		}
	}
	
	public String getProperty(String key) {
		// Returns null for a key that was not in the source.
		return (String)this.properties.get(key);
	}
	
	public Enumeration keys() {
		return this.properties.keys();
	}

}
