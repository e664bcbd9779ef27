/*
 * Shared constants: colours, soft-key labels, the consecutive menu identifiers used by MainMenu,
 * and an info text whose lines are separated by '#'. It also has a lookup that returns menu icons
 * by key.
 */
package com.obmerel.extras;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class FConstants {
	public static final int WHITE = 0xffffff;
	public static final int BLACK = 0x000000;
	public static final int PURPLE = 0x7E00A1;
	public static final int LIGHT_PURPLE = 0xECD8FF;
	public static final int GREY = 0x9E9E9E;
	public static final int PINK = 0xFF00FF;
	public static final int LIGHT_PINK = 0xFFCCF7;
	public static final int SKYBLUE = 0x00F2FF;
	public static final int LIGHT_SKYBLUE = 0xBFFBFF;
	public static final int PINKISH_RED = 0xFF0043;
	
	public static final String SOFT_Name = "Love Meter v 3.0";
	public static final String MM_Right = "Exit";
	public static final String MM_Left = "Menu";
	public static final String A_Left = "Facebook";
	public static final String C_Left = "Calculate";
	public static final String back = "Back";
	public static final String sel = "Select";
	
	/**
	 * These must stay consecutive from 1 to 4, because MainMenu steps the selection by ±1 and
	 * treats START and ABOUT as the two ends for wrapping.
	 */
	public static final int START = 1;
	public static final int HELP = 2;
	public static final int INFO = 3;
	public static final int ABOUT = 4;

	/**
	 * Built once when the class initialises. The platform properties and memory figures are
	 * therefore a snapshot taken at that moment, not live values.
	 */
	public static final String Info_txt = new StringBuffer()
	.append("[Love Meter]")
	.append("# ")
	.append("#Build :#8 Jan 11")
	.append("#Copyright \u00a9")
	.append(" :" )
	.append("#Jane Doe,11")
	.append("#Sample Street")
	.append(" "  )
	.append("#Contact:" )
	.append("#+0000000000;" )
	.append("#+0000000001" )
	.append("#E-Mail:" )
	.append("#user@mail.example"  )
	.append(" ")
	.append("#[Phone Info]" )
	.append("#Name : ")
	.append( System.getProperty("microedition.platform" )) 
	.append( "#CLDC : " )
	.append( System.getProperty("microedition.configuration" )) 
	.append( "#MIDP : " )
	.append( System.getProperty("microedition.profiles" )) 
	.append( "#Total RAM : " )
	.append( Long.toString(Runtime.getRuntime().totalMemory()) )
	.append( " bytes" )
	.append( "#Free RAM : ")
	.append( Long.toString(Runtime.getRuntime().freeMemory()) )
	.append( " bytes" )
	.toString();

	/**
	 * Every call loads all four images again and returns the one for the key "soft", "about",
	 * "help" or "info". An unknown key gives null. An IOException partway through leaves the later
	 * keys missing.
	 */
	public static Image getIcon(String s) {
		Hashtable h = null;
		try {
			h = new Hashtable();
			h.put("soft", Image.createImage("/media/icon.png"));
			h.put("about", Image.createImage("/media/india.png"));
			h.put("help", Image.createImage("/media/help.png"));
			h.put("info", Image.createImage("/media/info.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return (Image)h.get(s);
	}
	
}
