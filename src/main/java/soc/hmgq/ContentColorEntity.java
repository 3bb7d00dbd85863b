/*
 * Plain data holder pairing a colour key and name with icon and colour ints.
 */
package soc.hmgq;

public class ContentColorEntity {
	public String colorKey;
	public String colorName;
	public int icoId;
	public int textColor;
	public int backgroundColor;
}
