/*
 * Maps single-character formatting codes to color and style names and splits coded text into plain
 * pieces. getIndices finds where the separator is followed by a known code, and breakString walks
 * those positions, cutting each code and the text after it into a triplet of color, style and text
 * that ChatBuilder turns into JSON parts. The static code arrays behind isColor and isStyle are
 * filled once, from the colors and styles lists.
 */
package dorrenix.plugin.packet.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import dorrenix.plugin.util.CommonUtil;
import dorrenix.plugin.util.tuple.Triplet;
import dorrenix.plugin.util.tuple.Tuple;

public enum Color {
	
	BLACK('0', "black"), GREEN('a', "green"), DARK_GREEN('2', "dark_green"), DARK_AQUA('3',
			"dark_aqua"), GOLD('6', "gold"), GRAY('7', "gray"), DARK_GRAY('8',
			"dark_gray"), AQUA('b', "aqua"), RED('c', "red"), DARK_RED('4',
			"dark_red"), BLUE('9', "blue"), DARK_BLUE('1', "dark_blue"), DARK_PURPLE(
			'5', "dark_purple"), LIGHT_PURPLE('d', "light_purple"), YELLOW('e',
			"yellow"), WHITE('f', "white"), MAGIC('k', "magic"), BOLD('l',
			"bold"), STRIKETHROUGH('m', "strikethrough"), UNDERLINED('n',
			"underlined"), ITALIC('o', "italic"), RESET('r', "reset");
	public static final Color[] colors = new Color[] { BLACK, GREEN,
			DARK_GREEN, DARK_AQUA, GOLD, GRAY, DARK_GRAY, AQUA, RED, DARK_RED,
			BLUE, DARK_BLUE, DARK_PURPLE, LIGHT_PURPLE, YELLOW, WHITE };
	/**
	 * RESET is grouped with the styles, so isStyle holds for it and isColor does not.
	 */
	public static final Color[] styles = new Color[] { STRIKETHROUGH, RESET,
			UNDERLINED, MAGIC, BOLD, ITALIC };
	
	private static Character[] colorCodes = null;
	private static Character[] styleCodes = null;
	private static Character[] allCodes = null;
	
	static {
		// Runs after the constants and both lists exist, since the arrays are filled from their
		// code() values.
		colorCodes = new Character[colors.length];
		styleCodes = new Character[styles.length];
		for(int i = 0; i < colors.length; i++)
			colorCodes[i] = colors[i].code();
		for(int i = 0; i < styles.length; i++)
			styleCodes[i] = styles[i].code();
		allCodes = CommonUtil.addArrays(colorCodes, styleCodes, Character.class);
	}
	
	public static char[] getColorCodes(){
		return CommonUtil.characterToChar(colorCodes);
	}
	
	public static char[] getStyleCodes(){
		return CommonUtil.characterToChar(styleCodes);
	}
	
	public static char[] getAllCodes(){
		return CommonUtil.characterToChar(allCodes);
	}

	private final char code;
	private final String toString;

	Color(char code, String toString) {
		this.code = code;
		this.toString = toString;
	}

	public boolean matchesCode(char c) {
		if (code == c) {
			return true;
		}
		return false;
	}

	public char code() {
		return code;
	}
	
	public boolean isStyle(){
		return CommonUtil.toCharacterArrayList(styleCodes).contains(code);
	}
	
	public boolean isColor(){
		return CommonUtil.toCharacterArrayList(colorCodes).contains(code);
	}

	@Override
	public String toString() {
		return toString;
	}
	
	public static List<Triplet<Color, Color, String>> breakString(char seperator, String message){
		List<Triplet<Color, Color, String>> result = new ArrayList();
		List<Integer> indices = getIndices(seperator, message);
		Color lastColor = null;
		Color lastStyle = null;
		int lastIndex = 0;
		// A message with no code becomes one triplet with no color or style.
		if(indices.isEmpty())
			result.add(new Triplet(null, null, message));
		else if(indices.get(0) > 0){
			/*
			 * Text before the first code has no color or style
			 */
			Tuple<String, String> headTuple = CommonUtil.deleteSubString(message, 0, indices.get(0));
			message = headTuple.getA();
			result.add(new Triplet(null, null, headTuple.getB()));
			indices = CommonUtil.minusAll(indices, indices.get(0));
		}
		// Each pass handles the first remaining index; the list is rebuilt and the iterator
		// restarted at the end, since both cuts shift positions.
		for(ListIterator<Integer> it = indices.listIterator(); it.hasNext();){
			Integer ind = it.next();
			Integer colInd = ind+1;
			Color col = Color.valueOf(message.charAt(colInd));
			/*
			 * Delete the color message
			 */
			Tuple<String, String> messTuple = CommonUtil.deleteSubString(message, ind, ind+2);
			message = messTuple.getA();
			/*
			 * Delete this index only
			 */
			it.remove();
			// Once the two-character code is cut out, every later position moves two places
			// earlier.
			indices = CommonUtil.minusAll(indices, 2);  
			/*
			 * Get the substring
			 */
			int nextInd = it.nextIndex();
			int subNextInd = 0;
			// No index left means this segment runs to the end of the message.
			if(nextInd == 0 && indices.isEmpty()){
				subNextInd = message.length();
			}
			else{
				subNextInd = indices.get(nextInd);
			}
			// lastIndex stays 0: text already handled has been cut from the front, so the next
			// segment always starts there.
			Tuple<String, String> toSendMessTuple = CommonUtil.deleteSubString(message, lastIndex, subNextInd);
			message = toSendMessTuple.getA();
			String toSendMessage = toSendMessTuple.getB();
			/*
			 * Refresh the indices
			 */
			indices = CommonUtil.minusAll(indices, toSendMessage.length());
			it = indices.listIterator();
			/*
			 * Add the triplet
			 */
			if(col.isStyle()){
				result.add(new Triplet(lastColor, col, toSendMessage));
				lastStyle = col;
			}
			if(col.isColor()){
				result.add(new Triplet(col, lastStyle, toSendMessage));
				lastColor = col;
			}
		}
		return result;
	}
	
	public static List<Integer> getIndices(char seperator, String message){
		List<Integer> result = new ArrayList<Integer>();
		for(int i = 0; i < message.length(); i++){
			char c = message.charAt(i);
			char nextChar;
			// At the last character the character itself is tested as the code, so a trailing
			// separator counts only if it is itself a code.
			if(i == message.length() - 1){
				nextChar = c;
			}
			else{
				nextChar = message.charAt(i+1);
			}
			if(c == seperator && Color.valueOf(nextChar) != null){
				result.add(i);
			}
		}
		return result;
	}

	public static Color valueOf(char code) {
		Color[] values = Color.values();
		for (int i = 0; i < values.length; i++) {
			// Upper-case codes match as well, since the input is lower-cased; no match gives null.
			if (values[i].matchesCode(Character.toLowerCase(code)))
				return values[i];
		}
		return null;
	}
	
	public static Color overrideValueOf(String name) {
		Color[] values = Color.values();
		for (int i = 0; i < values.length; i++) {
			// Matches the name exactly, such as "bold"; keys like "text" or "color" give null.
			if (values[i].toString().equals(name))
				return values[i];
		}
		return null;
	}
}
