package com.teldefen.poet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Justifies text to a fixed pixel width by inserting hair spaces (U+200A) and hyphenating words by
 * syllable; results are kept in static buffers, so calls must not overlap.
 */
public class TextWidthAlignment {
	private static Array<String> words = new Array<String>();
	private static Array<String> slogs = new Array<String>();
	private static int lengthBuffer;
	private static float spaceWidth;
	private static int spaceW;
	
	public static CharSequence align(String string, BitmapFont font, int width) {
		CharSequence text = "";
		int pointer = 0;		
		boolean isContinue = true;		
		spaceWidth = font.getData().spaceXadvance;
		// Width of one hair space; spaceDistr converts leftover pixels into this unit.
		spaceW = font.getData().getGlyph('\u200A').xadvance;
		words.clear();
		lengthBuffer = 0;
		while (isContinue) {
			// Searching from pointer+1 skips a space at pointer, so each word starts at the
			// current position.
			int endSpace = string.indexOf(' ', pointer+1);
			if (endSpace == -1) {
				endSpace = string.length();
				isContinue = false;
			}			
			String word = string.substring(pointer, endSpace);			
			float len = getWordLength(word, font);
			// Word overflows: fill the line with as many syllables as fit, hyphenate, then justify
			// and flush the line.
			if (lengthBuffer + len > width) {
				slogDivide(word);			
				int lengthNibble = slogSelect(width-lengthBuffer, font);			
				if (slogs.size != 0) {
					String nibble = "";
					for (int i=0; i<slogs.size; i++) {
						nibble += slogs.get(i);
					}
					lengthBuffer += lengthNibble;
					// Advances by the taken syllables minus one, so the next pass resumes inside
					// the split word at the cut.
					pointer += nibble.length()-1;
					words.add(nibble);
				} else if (words.size == 0) {
					// Not even one syllable fits on an empty line, so the word takes the line whole.
					words.add(word);
					pointer = endSpace+1;
				} else {
					// No syllable fits, so the trailing space on the line is removed before
					// spreading the remaining width.
					trim();
				}
				//End of Line				
				spaceDistr(width-lengthBuffer);					
				for (int i=0; i<words.size; i++) {
					text += words.get(i);
				}					
				text += "\n";
				words.clear();
				lengthBuffer = 0;
			} else {
				words.add(word);
				lengthBuffer += len;
				pointer = endSpace+1;
				// A word only keeps its trailing space if the space still fits inside the width.
				if (lengthBuffer + spaceWidth < width) {	// если еще влезает пробел, добавляем его
					words.pop();
					words.add(word + " ");
					lengthBuffer += spaceWidth;
				}
			}			
			// Last word reached: the final line is left unjustified.
			if (endSpace == string.length()) {
				for (int i=0; i<words.size; i++) {
					text += words.get(i);
				}
				// Loop keeps running when the last word was split and the line was flushed, so
				// its remainder is still placed.
				if (words.size == 0 && pointer < string.length()) {
					isContinue = true;
				}
			}
		} return text;
	}
	
	public static void slogDivide (String word) {
		int len = word.length();		
		int glas1 = -1;
		int glas2 = -1;
		int start = 0;
		int end = 0;
		Pattern p = Pattern.compile("[«(\"]*[аеёиоуыэюяАЕЁИОУЫЭЮЯáóé]$");
		Pattern p2 = Pattern.compile("[аеёиоуыэюяАЕЁИОУЫЭЮЯáóé]\\W*");
		slogs.clear();
		//находим первую гласную чтоб не отрезало	
		for (int i=0; i<len; i++) {
			int ch = word.codePointAt(i);
			// A word with a zero-width space (8203) is never hyphenated; slogs stays empty.
			if (ch == 8203) return;
			if (ch == 1072 || ch == 1077 || ch == 1105 || ch == 1080 || ch == 1086 || ch == 1091 || ch == 1099 || ch == 1101 || ch == 1102 || ch == 1103
					|| ch == 1040 || ch == 1045 || ch == 1025 || ch == 1048 || ch == 1054 || ch == 1059 || ch == 1067 || ch == 1069 || ch == 1070 || ch == 1071
					|| ch == 225 || ch == 243 || ch == 233) {
				glas1 = i;
				break;
			}
		}
		//находим вторую гласную и разбиваем на слоги
		while (end < len) {
			boolean isSuccess = false;
			int MZ = -1;	// мягкий знак, если он стоит после первой гласной, сдвиг на 1
			for (int i=glas1+1; i<len; i++) {
				int ch = word.codePointAt(i);
				if (ch == 1100 || ch == 1098 || ch == 1068 || ch == 1066) MZ = i;
				if (ch == 1072 || ch == 1077 || ch == 1105 || ch == 1080 || ch == 1086 || ch == 1091 || ch == 1099 || ch == 1101 || ch == 1102 || ch == 1103
						|| ch == 1040 || ch == 1045 || ch == 1025 || ch == 1048 || ch == 1054 || ch == 1059 || ch == 1067 || ch == 1069 || ch == 1070 || ch == 1071
						|| ch == 225 || ch == 243 || ch == 233) {
					glas2 = i;
					isSuccess = true;
					break;
				}
			}
			if (!isSuccess) {	//вторую не нашли - слог последний
				end = len;
				slogs.add(word.substring(start));
			} else {
				int count = glas2-glas1-1;	//между двумя гласными количество букв согласных
				// With 0 or 1 consonant between vowels the cut falls right after the first vowel;
				// 2 to 4 consonants cut after one consonant, moved one further when a soft or hard
				// sign follows it; more cut before the second vowel.
				if (count>=0 && count<=1) end = glas1;
				else if (count>=2 && count<=4) {
					end = glas1 + 1;
					if (end == MZ-1) end++;
				} else end = glas2;
				glas1 = glas2;
				String w = word.substring(start, end+1);
				Matcher m = p.matcher(w);
				// первый слог из одной гласной (с кавычками перед ней) не отделяем, он войдет в следующий
				if ((start==0 && !m.matches()) || (start>0)) {
					slogs.add(w);
					start = end+1;
				}
			}
		}
		//последний слог из одной гласной (со знаками после нее) присоединяем к предыдущему
		String slog = slogs.get(slogs.size-1);
		Matcher m = p2.matcher(slog);
		if (slogs.size>1 && m.matches()) {
			slogs.set(slogs.size-2, slogs.get(slogs.size-2) + slog);
			slogs.pop();
		}
	}
	
	private static int slogSelect(int limit, BitmapFont font) {
		int defice = font.getData().getGlyph('-').xadvance;
		int result = 0;		
		for (int i=0; i<slogs.size; i++) {
			float w = getWordLength(slogs.get(i), font);			
			// Stops once the syllables plus a hyphen reach the limit; the rest are dropped and the
			// last kept one gets a hyphen.
			if (result + w + defice >= limit) {
				int rest = slogs.size - i;
				for (int j=0; j<rest; j++) {
					slogs.pop();
				}
				if (slogs.size > 0) {	//если потом оказалось что слогов уже нет, иначе вылетает
					String slog = slogs.pop();
					slogs.add(slog + '-');
					result += defice;
				}
				return result;
			}
			result += w;
		}			
		return result;
	}

	private static void trim() {
		String lastWord = words.get(words.size-1);
		
		if (lastWord.charAt(lastWord.length()-1) == ' ') {
			lastWord = lastWord.trim();
			words.set(words.size-1, lastWord);
			lengthBuffer -= spaceWidth;
		}
	}
	
	private static void spaceDistr (int spaceDistr) {
		int count = words.size-1;
		for (int i=0; i<count; i++) {
			// Integer division; e.g. 30 px over 3 gaps gives 10 px, then divided by the hair-space
			// width and rounded.
			float a = spaceDistr / (count-i);	//делим распределятель пробелов (ширину отрезка) на оставшиеся слова
			int b = Math.round(a / spaceW);	//делим на ширину одного пробела, получаем количество пробелов
			String str = "";
			for (int j=0; j<b; j++) {
				str += '\u200A';
			}
			words.set(i, words.get(i) + str);
			spaceDistr -= b*spaceW;
			// Stops when less than half a hair space is left to share.
			if (spaceDistr < Math.round(spaceW/2)) return;
		}
	}
	
	private static float getWordLength(String word, BitmapFont font) {
		float result = 0;
		for (int i=0; i<word.length(); i++) {
			BitmapFont.Glyph glyph = font.getData().getGlyph(word.charAt(i));
			// Missing glyphs add no width and are only logged.
			if (glyph != null) result += glyph.xadvance;
			else Gdx.app.log("glyph", "|"+word+"|");
		}
		return result;
	}
}
