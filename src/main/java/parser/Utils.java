/*
 * Holds fixed directory paths; createGraph writes dot files to OUTPUT_DIR.
 */
package parser;

public class Utils {
	public static final String CSP_DIR = "..";
	public static final String OUTPUT_DIR = ".";
}
