package dorrenix.plugin.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import dorrenix.plugin.util.tuple.Tuple;

public final class CommonUtil {

	private CommonUtil() {
		
	}
	
	/**
	 * This is true only within int range. For example, 2147483648 gives false, and null gives
	 * false because parseInt throws NumberFormatException for it.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] toArray(Collection<T> collection, Class<T> c) {
		// The array is sized to the collection, so toArray fills it instead of allocating another.
		return collection.toArray((T[]) Array.newInstance(c, collection.size()));
	}
	
	/**
	 * A new array holding the elements of a followed by those of b.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] addArrays(T[] a, T[] b, Class<T> c) {
		T[] result = (T[]) Array.newInstance(c, a.length + b.length);
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}
	
	public static char[] characterToChar(Character[] characters) {
		char[] result = new char[characters.length];
		for(int i = 0; i < characters.length; i++)
			result[i] = characters[i];
		return result;
	}
	
	public static List<Character> toCharacterArrayList(Character[] characters) {
		// Copying into an ArrayList lets the result grow, which the list from Arrays.asList
		// cannot.
		return new ArrayList<Character>(Arrays.asList(characters));
	}
	
	/**
	 * Cuts the part from start (inclusive) to end (exclusive) out of s.
	 * 
	 * @return A tuple of s without that part, and the part itself.
	 */
	public static Tuple<String, String> deleteSubString(String s, int start, int end) {
		// For example, abcdef with start 1 and end 3 gives (adef, bc). A start after end, or an
		// index out of range, throws StringIndexOutOfBoundsException.
		return new Tuple<String, String>(s.substring(0, start) + s.substring(end), s.substring(start, end));
	}
	
	/**
	 * A new list holding every value of list less n; list itself is left as it is.
	 */
	public static List<Integer> minusAll(List<Integer> list, int n) {
		List<Integer> result = new ArrayList<Integer>(list.size());
		for(Integer i : list)
			result.add(i - n);
		return result;
	}
}
