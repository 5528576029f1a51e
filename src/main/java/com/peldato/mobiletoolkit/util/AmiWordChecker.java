/*
 * Normalizes a Japanese reading into one hiragana form, and checks whether a reading uses only
 * allowed kana. normalizeSpoken makes three passes over one StringBuilder. The first pass maps
 * katakana, ヴ combinations, ゐ/ゑ/を, ぢ/づ and their katakana forms to hiragana through the paired
 * lookup tables. The second pass turns small vowels into full-size ones, except after syllables
 * that combine with them. The third pass rewrites a vowel that lengthens the kana before it into
 * ー. The last two passes only swap characters in place, so the length set by the first pass stays
 * fixed.
 */
package com.peldato.mobiletoolkit.util;

public class AmiWordChecker {
	/**
	 * Allowed characters for checkSpokenFormText: this hiragana set and the katakana set below,
	 * each including ー.
	 */
	private static final String SPOKEN_ENABLE_CHARACTOR_1 = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをんがぎぐげござじずぜぞだぢづでどばびぶべぼぱぴぷぺぽーぁぃぅぇぉゃゅょっゔ";
	private static final String SPOKEN_ENABLE_CHARACTOR_2 = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲンガギグゲゴザジズゼゾダヂヅデドバビブベボパピプペポーァィゥェォャュョッヴ";
	

	/**
	 * Pair i of a two-character source table sits at indices i*2 and i*2+1. A one-character result
	 * is at index i of the _to1 array, and a two-character result at i*2 and i*2+1 of the _to2
	 * array. Here ヴ followed by a small a, i, e or o in either script becomes ば, び, べ or ぼ.
	 */
	private static final char _charTable_from2to1_from2[] = new char[]{
		'ヴ','ァ', 'ヴ','ぁ', 'ヴ','ィ', 'ヴ','ぃ', 'ヴ','ェ', 'ヴ','ぇ', 'ヴ','ォ', 'ヴ','ぉ'};
	private static final char _charTable_from2to1_to1[] = new char[]{
		'ば','ば', 'び','び', 'べ','べ', 'ぼ','ぼ'};
	/**
	 * ヴ plus a small ya, yu or yo becomes び plus the small hiragana ゃ, ゅ or ょ.
	 */
	private static final char _charTable_from2to2_from2_v[] = new char[]{
		'ヴ','ャ', 'ヴ','ゃ', 'ヴ','ュ', 'ヴ','ゅ', 'ヴ','ョ', 'ヴ','ょ'};
	private static final char _charTable_from2to2_to2_v[] = new char[]{
		'び','ゃ', 'び','ゃ', 'び','ゅ', 'び','ゅ', 'び','ょ', 'び','ょ'};
	/**
	 * ウ or う followed by a small vowel. normalizeSpoken chooses the one-character _to1 result or
	 * the two-character _to2 result from the character written just before.
	 */
	private static final char _charTable_from2to1or2_from2[] = new char[]{
		'ウ','ァ', 'ウ','ぁ', 'ウ','ィ', 'ウ','ぃ', 'ウ','ェ', 'ウ','ぇ', 'ウ','ォ', 'ウ','ぉ',
		'う','ァ', 'う','ぁ', 'う','ィ', 'う','ぃ', 'う','ェ', 'う','ぇ', 'う','ォ', 'う','ぉ'};
	private static final char _charTable_from2to1or2_to1[] = new char[]{
		'わ','わ', 'い','い', 'え','え', 'お','お', 'わ','わ', 'い','い', 'え','え', 'お','お'};
	private static final char _charTable_from2to1or2_to2[] = new char[]{
		'う','ぁ', 'う','ぁ', 'う','ぃ', 'う','ぃ', 'う','ぇ', 'う','ぇ', 'う','ぉ', 'う','ぉ',
		'う','ぁ', 'う','ぁ', 'う','ぃ', 'う','ぃ', 'う','ぇ', 'う','ぇ', 'う','ぉ', 'う','ぉ'};
	/**
	 * Matched by position with _charTable_from1to1_to1, so both arrays must keep the same order
	 * and length. Katakana go to hiragana; ヰ/ゐ go to い, ヱ/ゑ to え, ヲ/を to お, ヂ/ぢ to じ, ヅ/づ to ず,
	 * and ヴ to ぶ.
	 */
	private static final char _charTable_from1to1_from1[] = new char[]{
		'ア','イ','ウ','エ','オ',	'ァ','ィ','ゥ','ェ','ォ',
		'カ','キ','ク','ケ','コ',	'ガ','ギ','グ','ゲ','ゴ',
		'サ','シ','ス','セ','ソ',	'ザ','ジ','ズ','ゼ','ゾ',
		'タ','チ','ツ','テ','ト',
		'ダ','ヂ','ヅ','デ','ド',
		'ッ',
		'ナ','ニ','ヌ','ネ','ノ',
		'ハ','ヒ','フ','ヘ','ホ',
		'バ','ビ','ブ','ベ','ボ',
		'パ','ピ','プ','ペ','ポ',
		'マ','ミ','ム','メ','モ',
		'ヤ','ユ','ヨ','ャ','ュ','ョ',
		'ラ','リ','ル','レ','ロ',
		'ワ','ヰ','ヱ','ヲ',
		'ン',
		'ヴ',
		'ゐ','ゑ','を',
		'ぢ','づ'};
	private static final char _charTable_from1to1_to1[] = new char[]{
		'あ','い','う','え','お',	'ぁ','ぃ','ぅ','ぇ','ぉ',
		'か','き','く','け','こ',	'が','ぎ','ぐ','げ','ご',
		'さ','し','す','せ','そ',	'ざ','じ','ず','ぜ','ぞ',
		'た','ち','つ','て','と',
		'だ','じ','ず','で','ど',
		'っ',
		'な','に','ぬ','ね','の',
		'は','ひ','ふ','へ','ほ',
		'ば','び','ぶ','べ','ぼ',
		'ぱ','ぴ','ぷ','ぺ','ぽ',
		'ま','み','む','め','も',
		'や','ゆ','よ','ゃ','ゅ','ょ',
		'ら','り','る','れ','ろ',
		'わ','い','え','お',
		'ん',
		'ぶ',
		'い','え','お',
		'じ','ず'};
	/**
	 * Pairs of a kana and a following vowel that the long-vowel pass rewrites as that kana plus ー,
	 * as こう to こー or けい to けー. The replacement for pair i is at i*2 and i*2+1 of
	 * _charTable_from2to2_to2.
	 */
	private static final char _charTable_from2to2_from2[] = new char[]{
		'か','あ', 'き','い', 'く','う', 'け','い', 'け','え', 'こ','う', 'こ','お',
		'が','あ', 'ぎ','い', 'ぐ','う', 'げ','い', 'げ','え', 'ご','う', 'ご','お',
		'さ','あ', 'し','い', 'す','う', 'せ','い', 'せ','え', 'そ','う', 'そ','お',
		'ざ','あ', 'じ','い', 'ず','う', 'ぜ','い', 'ぜ','え', 'ぞ','う', 'ぞ','お',
		'た','あ', 'ち','い', 'つ','う', 'て','い', 'て','え', 'と','う', 'と','お',
		'だ','あ', 'で','い', 'で','え', 'ど','う', 'ど','お',
		'な','あ', 'に','い', 'ぬ','う', 'ね','い', 'ね','え', 'の','う', 'の','お',
		'は','あ', 'ひ','い', 'ふ','う', 'へ','い', 'へ','え', 'ほ','う', 'ほ','お',
		'ば','あ', 'び','い', 'ぶ','う', 'べ','い', 'べ','え', 'ぼ','う', 'ぼ','お',
		'ぱ','あ', 'ぴ','い', 'ぷ','う', 'ぺ','い', 'ぺ','え', 'ぽ','う', 'ぽ','お',
		'ま','あ', 'み','い', 'む','う', 'め','い', 'め','え', 'も','う', 'も','お',
		'や','あ', 'ゆ','う', 'よ','う', 'よ','お',
		'ら','あ', 'り','い', 'る','う', 'れ','い', 'れ','え', 'ろ','う', 'ろ','お',
		'わ','あ', 'ゃ','あ','ゅ','う', 'ょ','う',
		'ょ','お', 'あ','あ','い','い', 'う','う','え','い', 'え','え','お','う','お','お',
		'ぁ','あ', 'ぃ','い','ぅ','う','ぇ','い', 'ぇ','え','ぉ','う', 'ぉ','お'};
	private static final char _charTable_from2to2_to2[] = new char[]{
		'か','ー','き','ー','く','ー','け','ー','け','ー','こ','ー','こ','ー',
		'が','ー','ぎ','ー','ぐ','ー','げ','ー','げ','ー','ご','ー','ご','ー',
		'さ','ー','し','ー','す','ー','せ','ー','せ','ー','そ','ー','そ','ー',
		'ざ','ー','じ','ー','ず','ー','ぜ','ー','ぜ','ー','ぞ','ー','ぞ','ー',
		'た','ー','ち','ー','つ','ー','て','ー','て','ー','と','ー','と','ー',
		'だ','ー','で','ー','で','ー','ど','ー','ど','ー',
		'な','ー','に','ー','ぬ','ー','ね','ー','ね','ー','の','ー','の','ー',
		'は','ー','ひ','ー','ふ','ー','へ','ー','へ','ー','ほ','ー','ほ','ー',
		'ば','ー','び','ー','ぶ','ー','べ','ー','べ','ー','ぼ','ー','ぼ','ー',
		'ぱ','ー','ぴ','ー','ぷ','ー','ぺ','ー','ぺ','ー','ぽ','ー','ぽ','ー',
		'ま','ー','み','ー','む','ー','め','ー','め','ー','も','ー','も','ー',
		'や','ー','ゆ','ー','よ','ー','よ','ー',
		'ら','ー','り','ー','る','ー','れ','ー','れ','ー','ろ','ー','ろ','ー',
		'わ','ー','ゃ','ー','ゅ','ー','ょ','ー','ょ','ー',
		'あ','ー','い','ー','う','ー','え','ー','え','ー','お','ー','お','ー',
		'ぁ','ー','ぃ','ー','ぅ','ー','ぇ','ー','ぇ','ー','ぉ','ー','ぉ','ー'};

	/**
	 * Pair counts. The one-character result arrays hold one entry per pair; the other counts halve
	 * a two-character result array.
	 */
	static final int _countOfCharTable_from2to1 = _charTable_from2to1_to1.length;
	static final int _countOfCharTable_from2to2_v = _charTable_from2to2_to2_v.length/2;
	static final int _countOfCharTable_from2to1or2 = _charTable_from2to1or2_to1.length;
	static final int _countOfCharTable_from1to1 = _charTable_from1to1_to1.length;
	static final int _countOfCharTable_from2to2 = _charTable_from2to2_to2.length/2;


	public static boolean checkWrittenFormText(String text) {

		return true;
	}
	
	
	/**
	 * Returns true only if every character is in one of the two allowed sets. An empty string
	 * gives true, and a null argument throws NullPointerException from text.length().
	 */
	public static boolean checkSpokenFormText(String text){

		boolean enableSpoken = true;
		char c;
		for(int i=0; i<text.length(); i++){
			c = text.charAt(i);
			if(SPOKEN_ENABLE_CHARACTOR_1.indexOf(c) < 0){
				if(SPOKEN_ENABLE_CHARACTOR_2.indexOf(c) < 0){
					enableSpoken = false;
					break;
				}
			}
		}

		return enableSpoken;
	}
	
	
	
	/**
	 * 読み文字列を正規化する
	 * 
	 * @param spokenString 正規化対象の読み文字列
	 * @return 正規化後の読み文字列（spokenString が null の場合は null）
	 */
	public static String normalizeSpoken(String spokenString){

		//null = 異常終了
		if(spokenString == null){
			return null;
		}
	

		char inKataChar;
		int tmpTableChar;
		char frontKataChar;
	
	
		StringBuilder wordBuilder = new StringBuilder();
	
		int charTableCount = 0;
		int inKataMatch = 0;
	
		int iSwitchTmpChar2 = 0;
		int iSwitchTmpChar3 = 0;
		
	
		// 長音以外の変換チェック
		int iCnt = 0;
		boolean bIdouKigou = true;
	
		int inCharLen = spokenString.length();
		//0 始まり
		iCnt = 0;
	
		// First pass: at each position try the pair tables, then the single table, then copy the
		// character unchanged. Each branch advances iCnt by the number of input characters it
		// used. Pairs come first so that ヴァ becomes ば rather than ぶ followed by あ.
		while(iCnt < inCharLen){
			
			bIdouKigou = true;
			
			//２字のチェック
			if(iCnt+2 <= inCharLen){
				//２字一致の確認キャラクタを取得
				inKataChar = spokenString.charAt(iCnt);
				tmpTableChar = spokenString.charAt(iCnt+1);
				// Packs the two chars into one int, the first in the low 16 bits and the second in
				// the high 16. One comparison then matches a whole pair; the table pairs below are
				// packed the same way.
				inKataMatch = inKataChar | (tmpTableChar << 16);
				charTableCount = _countOfCharTable_from2to1;
	
				for(int i=0;i<charTableCount;i++){
					tmpTableChar = _charTable_from2to1_from2[i*2]
							| (_charTable_from2to1_from2[i*2+1] << 16);
					if(inKataMatch==tmpTableChar){
						iCnt += 2;
						wordBuilder.append(_charTable_from2to1_to1[i]);
						bIdouKigou = false;
						break;
					}
				}

				// bIdouKigou stays true until some table consumes input, so each later table is
				// tried only after every earlier one failed, and the first match wins.
				if(bIdouKigou){
					
					charTableCount = _countOfCharTable_from2to2_v;
					
					for(int i=0;i<charTableCount;i++){
						tmpTableChar = _charTable_from2to2_from2_v[i*2]
								| (_charTable_from2to2_from2_v[i*2+1] << 16);
						if(inKataMatch==tmpTableChar){
							iCnt += 2;
							wordBuilder.append(_charTable_from2to2_to2_v[i*2]);
							wordBuilder.append(_charTable_from2to2_to2_v[i*2+1]);
							bIdouKigou = false;
							break;
						}
					}
				}
	
	
				if(bIdouKigou){
					charTableCount = _countOfCharTable_from2to1or2;
					for(int i=0;i<charTableCount;i++){
						tmpTableChar = _charTable_from2to1or2_from2[i*2]
								| (_charTable_from2to1or2_from2[i*2+1] << 16);
						if(inKataMatch==tmpTableChar){
							
							// front is the last character already written, which is hiragana after
							// conversion, or 0 at the start of the string.
							char front = (wordBuilder.length()-1>=0)? wordBuilder.charAt(wordBuilder.length()-1) : 0;
							
							// After a u-row kana the pair collapses to one character: スウィ gives す,
							// then い, so the result is すい. Otherwise the う is kept: a leading ウィ
							// gives うぃ, and the small ぃ survives the next pass because it follows
							// う.
							if(front=='う' || front=='く' || front=='ぐ' || front=='す' || front=='ず' || front=='つ'
								|| front=='づ' || front=='ぬ' || front=='ふ' || front=='ぶ' || front=='ぷ'
								|| front=='む' || front=='ゆ' || front=='る') {
								//１字に変換
								iCnt += 2;
								wordBuilder.append(_charTable_from2to1or2_to1[i]);
							}else{
								//２字に変換
								iCnt += 2;
								wordBuilder.append(_charTable_from2to1or2_to2[i*2]);
								wordBuilder.append(_charTable_from2to1or2_to2[i*2+1]);
							}
							bIdouKigou = false;
							break;
						}
					}
				}
	
			}

			// Runs when no pair matched, including at the last character, where no pair can form.
			// The iCnt+1 test is always true inside this loop.
			if(bIdouKigou){

				//１字のチェック
				if(iCnt+1 <= inCharLen){
					inKataChar = spokenString.charAt(iCnt);
					charTableCount = _countOfCharTable_from1to1;

					for(int i=0;i<charTableCount;i++){
						if(inKataChar==_charTable_from1to1_from1[i]) {
							iCnt += 1;
							wordBuilder.append(_charTable_from1to1_to1[i]);
							bIdouKigou = false;
							break;
						}
	
					}
				}
	
			}
			//移動しない場合は変換無く１文字ずつ追加
			if(bIdouKigou){
				// Characters found in no table, such as hiragana outside the single table or ー,
				// are copied as they are.
				wordBuilder.append(spokenString.charAt(iCnt));
				iCnt += 1;
			}
	
		}
		
	
		// 小さい文字のチェック
		iCnt = 0;
	
		// Second pass: each small ぁ, ぃ, ぅ, ぇ or ぉ becomes full size unless the previous character
		// forms a syllable with it. For example かぁ becomes かあ while ふぁ stays. Replacing one char
		// with one keeps the length unchanged.
		inCharLen = wordBuilder.length();
	
		while(iCnt < inCharLen){
	
			//１字切りだし、一致の確認キャラクタを取得
			inKataChar = wordBuilder.charAt(iCnt);
			
			//前文字
			frontKataChar = (iCnt-1>=0)? wordBuilder.charAt(iCnt-1) : 0;
	
			// The previous character is read after it was itself processed. In ぁぁ the first
			// becomes あ, since there is no previous character, and the second, now after あ, also
			// becomes あ.
			if(inKataChar=='ぁ'){
				if(frontKataChar != 'う' && frontKataChar != 'つ' && frontKataChar != 'ふ'){
					wordBuilder.replace(iCnt, iCnt+1, "あ");
					iCnt++;
					continue;
				}
				
			}else if(inKataChar=='ぃ'){
				
				if(frontKataChar != 'う' && frontKataChar != 'ず' && frontKataChar != 'つ' && frontKataChar != 'て'
					&& frontKataChar != 'で' && frontKataChar != 'ふ'){
					wordBuilder.replace(iCnt, iCnt+1, "い");
					iCnt++;
					continue;
				}
				
			}else if(inKataChar=='ぅ'){
				
				if(frontKataChar != 'と' && frontKataChar != 'ど'){
					wordBuilder.replace(iCnt, iCnt+1, "う");
					iCnt++;
					continue;
				}
				
			}else if(inKataChar=='ぇ') {

				if(frontKataChar != 'う' && frontKataChar != 'し' && frontKataChar != 'じ' && frontKataChar != 'ち'
					&& frontKataChar != 'つ' && frontKataChar != 'ふ'){
					wordBuilder.replace(iCnt, iCnt+1, "え");
					iCnt++;
					continue;
				}
			
			}else if(inKataChar=='ぉ') {
				
				if(frontKataChar != 'う' && frontKataChar != 'つ' && frontKataChar != 'ふ'){
					wordBuilder.replace(iCnt, iCnt+1, "お");
					iCnt++;
					continue;
				}
				
			}					

			iCnt++;
			
		}
	
		
		// 長音チェック
		iCnt = 0;
		boolean idouChk;

		inCharLen = wordBuilder.length();
		// Third pass. inCharLen is not recomputed, because each rewrite deletes two characters and
		// inserts two.
		while(iCnt < inCharLen){
			idouChk = true;
				
			//２字切りだし、一致の確認キャラクタを取得
			if(iCnt+2<=inCharLen){
				inKataChar = wordBuilder.charAt(iCnt);
				tmpTableChar = wordBuilder.charAt(iCnt+1);
				inKataMatch = inKataChar | (tmpTableChar << 16);
				charTableCount = _countOfCharTable_from2to2;
				
				for(int i=0;i<charTableCount;i++){
					tmpTableChar = _charTable_from2to2_from2[i*2]
							| (_charTable_from2to2_from2[i*2+1] << 16);
					if(inKataMatch==tmpTableChar){
						iSwitchTmpChar2 = 0;
						// iSwitchTmpChar2 holds the character after the pair, or 0 when the pair
						// ends the string.
						if(iCnt+3<=inCharLen){
							iSwitchTmpChar2 = wordBuilder.charAt(iCnt+2);
						}
						
						iSwitchTmpChar3 = wordBuilder.charAt(iCnt+1);
						
						// Switches on the pair's second character. After a pair ending in う, a
						// following ー or small vowel means the う starts its own sound, so nothing
						// changes. For other pairs only a following ー blocks the rewrite, which
						// would otherwise give two marks in a row.
						switch(iSwitchTmpChar3){
						case 'う':
							if(iSwitchTmpChar2 != 0 && (iSwitchTmpChar2=='ー' || iSwitchTmpChar2=='ぁ'
									|| iSwitchTmpChar2=='ぃ' || iSwitchTmpChar2=='ぇ' || iSwitchTmpChar2=='ぉ')) {
								idouChk = false;
								break;
							}
							
							//２字目の位置への移動はループ末尾で行う
							wordBuilder.delete(iCnt, iCnt+2);
							wordBuilder.insert(iCnt, _charTable_from2to2_to2[i*2]);
							iCnt++;
							wordBuilder.insert(iCnt, _charTable_from2to2_to2[i*2+1]);
							idouChk = false;
							break;
							
						default:
							if(iSwitchTmpChar2 != 0 && iSwitchTmpChar2=='ー') {
								idouChk = false;
								break;
							}
							
							//２字目の位置への移動はループ末尾で行う
							wordBuilder.delete(iCnt, iCnt+2);
							wordBuilder.insert(iCnt, _charTable_from2to2_to2[i*2]);
							iCnt++;
							wordBuilder.insert(iCnt, _charTable_from2to2_to2[i*2+1]);
							idouChk = false;
							break;
						}

						// Any match ends the table search, whether rewritten or skipped; the
						// position then advances at the loop end.
						if(!idouChk){
							break;
						}
						
					}
				}
			}
			
			// After a rewrite iCnt was already moved once, so this step passes the ー. No table
			// pair starts with ー.
			iCnt++;
		}
			
		return wordBuilder.toString();
	}

}
