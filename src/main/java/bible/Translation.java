/*
 * Holds a fixed list of book references and turns translation codes or names into Translation
 * values. The static block fills the shared books list once, when the class loads, and findBook
 * then searches it in list order. fromCode is the only way to get an instance, because the
 * constructor is private. It builds a new object on every call, so callers compare results with
 * equals, which matches on name and code together.
 */
package bible;

import com.welrino.five.model.BibleReference;
import java.util.ArrayList;
import java.util.List;

public class Translation {
  String name;
  String code;
  /**
   * Every supported code also appears here, and fromCode recognises each of these five codes.
   */
  private static String[] allCodes = {"100", "200", "300", "400", "500"};
  /**
   * A subset of allCodes. Codes 300 and 400 resolve through fromCode but are left out of this
   * list.
   */
  private static String[] supportedCodes = {"100", "200", "500"};

  private Translation(String name, String code) {
    this.name = name;
    this.code = code;
  }

  /**
   * This list is public and can be changed, and findBook reads it on every call. Adding, removing
   * or reordering entries changes which entry a lookup returns when more than one entry shares a
   * name.
   */
  public static List<BibleReference> books = new ArrayList<>();
  static {
    // There are 66 entries in canonical order. Each entry lists its names first and a number last.
    books.add(new BibleReference("창세기", "창", "Genesis", "Gen", 50));
    books.add(new BibleReference("출애굽기", "출", "Exodus", "Exo", 40));
    books.add(new BibleReference("레위기", "레", "Leviticus", "Lev", 27));
    books.add(new BibleReference("민수기", "민", "Numbers", "Num", 36));
    books.add(new BibleReference("신명기", "신", "Deuteronomy", "Deu", 34));
    books.add(new BibleReference("여호수아", "수", "Joshua", "Jos", 24));
    books.add(new BibleReference("사사기", "삿", "Judges", "Jdg", 21));
    books.add(new BibleReference("룻기", "룻", "Ruth", "Rut", 4));
    books.add(new BibleReference("사무엘상", "삼상", "1 Samuel", "1Sa", 31));
    books.add(new BibleReference("사무엘하", "삼하", "2 Samuel", "2Sa", 24));
    books.add(new BibleReference("열왕기상", "왕상", "1 Kings", "1Ki", 22));
    books.add(new BibleReference("열왕기하", "왕하", "2 Kings", "2Ki", 25));
    books.add(new BibleReference("역대상", "대상", "1 Chronicles", "1Ch", 29));
    books.add(new BibleReference("역대하", "대하", "2 Chronicles", "2Ch", 36));
    books.add(new BibleReference("에스라", "스", "Ezra", "Ezr", 10));
    books.add(new BibleReference("느헤미야", "느", "Nehemiah", "Neh", 13));
    books.add(new BibleReference("에스더", "에", "Esther", "Est", 10));
    books.add(new BibleReference("욥기", "욥", "Job", "Job", 42));
    books.add(new BibleReference("시편", "시", "Psalms", "Psa", 150));
    books.add(new BibleReference("잠언", "잠", "Proverbs", "Pro", 31));
    books.add(new BibleReference("전도서", "전", "Ecclesiastes", "Ecc", 12));
    books.add(new BibleReference("아가", "아", "Song of Songs", "Sol", 8));
    books.add(new BibleReference("이사야", "사", "Isaiah", "Isa", 66));
    books.add(new BibleReference("예레미야", "렘", "Jeremiah", "Jer", 52));
    books.add(new BibleReference("애가", "애", "Lamentations", "Lam", 5));
    books.add(new BibleReference("에스겔", "겔", "Ezekiel", "Eze", 48));
    books.add(new BibleReference("다니엘", "단", "Daniel", "Dan", 12));
    books.add(new BibleReference("호세아", "호", "Hosea", "Hos", 14));
    books.add(new BibleReference("요엘", "욜", "Joel", "Joe", 3));
    books.add(new BibleReference("아모스", "암", "Amos", "Amo", 9));
    books.add(new BibleReference("오바댜", "옵", "Obadiah", "Oba", 1));
    books.add(new BibleReference("요나", "욘", "Jonah", "Jon", 4));
    books.add(new BibleReference("미가", "미", "Micah", "Mic", 7));
    books.add(new BibleReference("나훔", "나", "Nahum", "Nah", 3));
    books.add(new BibleReference("하박국", "합", "Habakkuk", "Hab", 3));
    books.add(new BibleReference("스바냐", "습", "Zephaniah", "Zep", 3));
    books.add(new BibleReference("학개", "학", "Haggai", "Hag", 2));
    books.add(new BibleReference("스가랴", "슥", "Zechariah", "Zec", 14));
    books.add(new BibleReference("말라기", "말", "Malachi", "Mal", 4));
    books.add(new BibleReference("마태복음", "마", "Matthew", "Mat", 28));
    books.add(new BibleReference("마가복음", "막", "Mark", "Mar", 16));
    books.add(new BibleReference("누가복음", "눅", "Luke", "Luk", 24));
    books.add(new BibleReference("요한복음", "요", "John", "Joh", 21));
    books.add(new BibleReference("사도행전", "행", "Acts", "Act", 28));
    books.add(new BibleReference("로마서", "롬", "Romans", "Rom", 16));
    books.add(new BibleReference("고린도전서", "고전", "1 Corinthians", "1Co", 16));
    books.add(new BibleReference("고린도후서", "고후", "2 Corinthians", "2Co", 13));
    books.add(new BibleReference("갈라디아서", "갈", "Galatians", "Gal", 6));
    books.add(new BibleReference("에베소서", "엡", "Ephesians", "Eph", 6));
    books.add(new BibleReference("빌립보서", "빌", "Philippians", "Phi", 4));
    books.add(new BibleReference("골로새서", "골", "Colossians", "Col", 4));
    books.add(new BibleReference("데살로니가전서", "살전", "1 Thessalonians", "1Th", 5));
    books.add(new BibleReference("데살로니가후서", "살후", "2 Thessalonians", "2Th", 3));
    books.add(new BibleReference("디모데전서", "딤전", "1 Timothy", "1Ti", 6));
    books.add(new BibleReference("디모데후서", "딤후", "2 Timothy", "2Ti", 4));
    books.add(new BibleReference("디도서", "딛", "Titus", "Tit", 3));
    books.add(new BibleReference("빌레몬서", "몬", "Philemon", "Phm", 1));
    books.add(new BibleReference("히브리서", "히", "Hebrews", "Heb", 13));
    books.add(new BibleReference("야고보서", "약", "James", "Jam", 5));
    books.add(new BibleReference("베드로전서", "벧전", "1 Peter", "1Pe", 5));
    books.add(new BibleReference("베드로후서", "벧후", "2 Peter", "2Pe", 3));
    books.add(new BibleReference("요한1서", "요일", "1 John", "1Jo", 5));
    books.add(new BibleReference("요한2서", "요이", "2 John", "2Jo", 1));
    books.add(new BibleReference("요한3서", "요삼", "3 John", "3Jo", 1));
    books.add(new BibleReference("유다서", "유", "Jude", "Jud", 1));
    books.add(new BibleReference("요한계시록", "계", "Revelation", "Rev", 22)); }


  // Falls back to John when no book name matches the input.
  public static BibleReference findBook(String input) {
    // This is a linear scan that returns the first entry where any of the four string fields
    // equals the input exactly. Matching is case-sensitive and does no trimming, so "gen" or "
    // Gen" fall through to the default.
    for (BibleReference book : books) {
      if (book.getTranslation().equals(input) || book.getBook().equals(input) || book.getSecondTranslation().equals(input) || book.getVersion().equals(input)) {
        return book;
      }
    }
    // Returns a new object equal in fields to the John entry in the list, not the list's own
    // instance. A caller therefore cannot tell a genuine John match from an unmatched input, and
    // changes to the returned object never reach the list.
    return new BibleReference("요한복음", "요", "John", "Joh", 21);
  }

  public static String[] getAllCodes() {
    // Returns the same static array on every call.
    return allCodes;
  }

  // Matches either the numeric code or a name prefix.
  public static Translation fromCode(String code) {
    // A null code throws NullPointerException here, because the equals test is false and
    // startsWith is then called on null. Prefix matching accepts longer inputs: "개역개정판" fails the
    // 100 test and then resolves to code 200.
    if ("100".equals(code) || code.startsWith("개역한글"))
      return new Translation("개역한글", "100");
    if ("200".equals(code) || code.startsWith("개역개정"))
      return new Translation("개역개정", "200");
    if ("300".equals(code) || code.startsWith("NIV"))
      return new Translation("NIV", "300");
    if ("400".equals(code) || code.startsWith("NKJV"))
      return new Translation("NKJV", "400");
    // "NKJV" does not start with "KJV", so NKJV inputs never reach this branch and the order of
    // the NKJV and KJV checks does not matter.
    if ("500".equals(code) || code.startsWith("KJV"))
      return new Translation("KJV", "500");
    // Any unrecognised input returns a placeholder with name "NONE" and code "999", never null, so
    // callers must check the code to detect a miss.
    return new Translation("NONE", "999");
  }

  public static String[] getSupportedCodes() {
    return supportedCodes;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Translation) {
      Translation that = (Translation) o;
      // Both fields must match. Two results of fromCode("100") are equal, while a null or
      // non-Translation argument falls to the false branch.
      return this.name.equals(that.getName()) && this.code.equals(that.getCode());
    }
    return false;
  }
}
