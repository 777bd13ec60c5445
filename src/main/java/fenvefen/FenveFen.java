package fenvefen;

import com.welrino.five.data.db.model.Appendix_;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.Disciple_;
import com.welrino.five.data.db.model.Hymn_;
import com.welrino.five.data.db.model.Lyric_;
import com.welrino.five.data.db.model.ResponsiveReading_;
import com.welrino.five.data.db.model.StartingVerse_;
import com.welrino.five.data.db.model.Verse_;
import com.welrino.five.data.network.model.BibleAudioChapter_;
import com.welrino.five.data.user.model.BibleListenEntityInfo;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.data.user.model.BookmarkEntityInfo;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.DenariiEntityInfo;
import com.welrino.five.data.user.model.FavoriteBundleEntityInfo;
import com.welrino.five.data.user.model.FavoriteEntityInfo;
import com.welrino.five.data.user.model.HighlightEntityInfo;
import com.welrino.five.data.user.model.NoteEntityInfo;
import com.welrino.five.data.user.model.VerseBundleEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Defines nineteen entities, one method each, and registers each once more in buildStore. Entity
 * numbers run 1 to 19 with none skipped or repeated.
 */
@SuppressWarnings("all")
public abstract class FenveFen {
  /**
   * Pattern shared by every define method. Property numbers run from 1 without gaps. "id" is
   * always property 1 with .c(1). The pair given to .f on the entity equals the number and uid of
   * the last property, here content at 4. A property added at the end keeps this pattern only if
   * the .f pair moves to it.
   */
  private static void defineAppendixEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Appendix");
    entityBuilder.e(14, 1056720524021991232L)
        .f(4, 7441366622666203859L);
    entityBuilder.g("id", 6)
        .d(1, 7287530592899445588L)
        .c(1);
    entityBuilder.g("name", 9)
        .d(2, 1202542195622029630L);
    entityBuilder.g("translation", 9)
        .d(3, 7214905720820234144L);
    // Last property: its number and uid are the pair passed to .f above, so the two stay in step.
    entityBuilder.g("content", 9)
        .d(4, 7441366622666203859L);
    entityBuilder.c();  // Appendix
  }

  /**
   * BibleAudioChapter is one of five entities that call entityBuilder.d(1) before their
   * properties. The others are Favorite, Highlight, Lyric and Verse; the remaining fourteen omit
   * it.
   */
  private static void defineBibleAudioChapterEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("BibleAudioChapter");
    // Entity 19, the highest number in the model. This same pair is passed to modelBuilder.d in
    // buildModelBytes.
    entityBuilder.e(19, 8131453955819949007L)
        .f(6, 4948191818425516567L);
    entityBuilder.d(1);
    entityBuilder.g("id", 6)
        .d(1, 1138693779217889311L)
        .c(1);
    entityBuilder.g("book", 9)
        .d(2, 141474135674732893L);
    entityBuilder.g("chapter", 5)
        .d(3, 1596178064261159613L);
    entityBuilder.g("url", 9)
        .d(4, 236014564157984402L);
    entityBuilder.g("duration", 6)
        .d(5, 6081324596121544126L);
    entityBuilder.g("size", 6)
        .d(6, 4948191818425516567L);
    entityBuilder.c();  // BibleAudioChapter
  }

  private static void defineBibleListenEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("BibleListen");
    entityBuilder.e(17, 6153663585466657702L)
        .f(7, 1629496695939798537L);
    entityBuilder.g("id", 6)
        .d(1, 82112243648480864L)
        .c(1);
    entityBuilder.g("version", 9)
        .d(2, 491322402979554754L);
    entityBuilder.g("name", 9)
        .d(3, 9000457038763181059L);
    entityBuilder.g("description", 9)
        .d(4, 7844440975070382939L);
    entityBuilder.g("progress", 5)
        .d(5, 2033027685714944274L);
    entityBuilder.g("created", 10)
        .d(6, 4142541184780671606L);
    entityBuilder.g("modified", 10)
        .d(7, 1629496695939798537L);
    entityBuilder.c();  // BibleListen
  }

  private static void defineBibleReadEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("BibleRead");
    entityBuilder.e(11, 7104983935600459118L)
        .f(6, 7892722561892754721L);
    entityBuilder.g("id", 6)
        .d(1, 1838472014250376414L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 6170617265452333333L);
    entityBuilder.g("book", 9)
        .d(3, 8757044499679109066L);
    entityBuilder.g("chapter", 5)
        .d(4, 6037074449250055186L);
    entityBuilder.g("created", 10)
        .d(5, 1324016291237882360L);
    entityBuilder.g("modified", 10)
        .d(6, 7892722561892754721L);
    entityBuilder.c();  // BibleRead
  }

  /**
   * Book is the only entity whose plain .g properties carry a second .c value and an .e call. Its
   * .e numbers 1 and 2 share one model-wide sequence with Lyric's 3 and Verse's 4.
   */
  private static void defineBookEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Book");
    entityBuilder.e(2, 9022493241230245616L)
        .f(8, 1795396975798864138L);
    entityBuilder.g("id", 6)
        .d(1, 8274620757303008833L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 8201565291963768011L)
        .c(2048)
        .e(1, 7072998505974659395L);
    entityBuilder.g("book", 9)
        .d(3, 3494604124533942385L);
    entityBuilder.g("abbr", 9)
        .d(4, 6499512742228995886L);
    entityBuilder.g("chapter", 5)
        .d(5, 6192944981602936733L);
    entityBuilder.g("ord", 5)
        .d(6, 6610921715684974329L);
    entityBuilder.g("testament", 9)
        .d(7, 8389173745193309806L);
    // idx is property 8, the last, so its pair is also the entity's .f pair. Its .e number 2 is a
    // separate value.
    entityBuilder.g("idx", 5)
        .d(8, 1795396975798864138L)
        .c(8)
        .e(2, 7779822257115998701L);
    entityBuilder.c();  // Book
  }

  private static void defineBookmarkEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Bookmark");
    entityBuilder.e(18, 4756841205273900759L)
        .f(7, 4218298679752512845L);
    entityBuilder.g("id", 6)
        .d(1, 1977121289612301049L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 4713814410357224720L);
    entityBuilder.g("book", 9)
        .d(3, 4520439021195856256L);
    entityBuilder.g("chapter", 5)
        .d(4, 3392792103142016793L);
    entityBuilder.g("content", 9)
        .d(5, 8400138879173916781L);
    entityBuilder.g("created", 10)
        .d(6, 6419690759371968221L);
    entityBuilder.g("modified", 10)
        .d(7, 4218298679752512845L);
    entityBuilder.c();  // Bookmark
  }

  private static void defineCharacterEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Character");
    entityBuilder.e(16, 4368186329623002603L)
        .f(3, 4292191931293040236L);
    entityBuilder.g("id", 6)
        .d(1, 4044520710688266478L)
        .c(1);
    entityBuilder.g("ord", 5)
        .d(2, 2528865683939707945L);
    entityBuilder.g("selected", 1)
        .d(3, 4292191931293040236L);
    entityBuilder.c();  // Character
  }

  /**
   * Smallest entity: only id and amount, so .f repeats amount's pair (2, ...).
   */
  private static void defineDenariiEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Denarii");
    entityBuilder.e(15, 4196271624458919017L)
        .f(2, 287828424822972815L);
    entityBuilder.g("id", 6)
        .d(1, 1488129816655965858L)
        .c(1);
    entityBuilder.g("amount", 5)
        .d(2, 287828424822972815L);
    entityBuilder.c();  // Denarii
  }

  private static void defineDiscipleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Disciple");
    entityBuilder.e(8, 2020527223390434583L)
        .f(6, 7507167342072603747L);
    entityBuilder.g("id", 6)
        .d(1, 4741183464123546975L)
        .c(1);
    entityBuilder.g("lang", 9)
        .d(2, 9082566003951806694L);
    entityBuilder.g("name", 9)
        .d(3, 2684871102133672786L);
    entityBuilder.g("content", 9)
        .d(4, 9013313089636482644L);
    entityBuilder.g("denarion", 5)
        .d(5, 7396542449139782290L);
    entityBuilder.g("ord", 5)
        .d(6, 7507167342072603747L);
    entityBuilder.c();  // Disciple
  }

  private static void defineFavoriteEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Favorite");
    entityBuilder.e(3, 112115303094862014L)
        .f(11, 9050986516159719113L);
    entityBuilder.d(1);
    entityBuilder.g("id", 6)
        .d(1, 6569735302393060881L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 6194391023280496397L);
    entityBuilder.g("book", 9)
        .d(3, 1793404661965618300L);
    entityBuilder.g("abbr", 9)
        .d(4, 5899043155562545375L);
    entityBuilder.g("chapter", 5)
        .d(5, 6815940946460152512L);
    entityBuilder.g("ord", 5)
        .d(6, 6639020604123903285L);
    entityBuilder.g("verse", 5)
        .d(7, 2875738460066266344L);
    entityBuilder.g("content", 9)
        .d(8, 2667829307645423470L);
    entityBuilder.g("testament", 9)
        .d(9, 6055751835081383044L);
    entityBuilder.g("created", 10)
        .d(10, 1520878983573028471L);
    entityBuilder.g("modified", 10)
        .d(11, 9050986516159719113L);
    entityBuilder.c();  // Favorite
  }

  private static void defineFavoriteBundleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("FavoriteBundle");
    entityBuilder.e(12, 414257735043864205L)
        .f(9, 7866474936001099489L);
    entityBuilder.g("id", 6)
        .d(1, 5911260468671215126L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 7655774412307697137L);
    entityBuilder.g("book", 9)
        .d(3, 3894560997703750241L);
    entityBuilder.g("chapter", 5)
        .d(4, 3461887887427200224L);
    entityBuilder.g("verses", 9)
        .d(5, 6578686658219576647L);
    entityBuilder.g("title", 9)
        .d(6, 4635184585362895497L);
    entityBuilder.g("content", 9)
        .d(7, 1955738749210255687L);
    entityBuilder.g("created", 10)
        .d(8, 3701549451418393780L);
    entityBuilder.g("modified", 10)
        .d(9, 7866474936001099489L);
    entityBuilder.c();  // FavoriteBundle
  }

  private static void defineHighlightEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Highlight");
    entityBuilder.e(4, 932199047706772000L)
        .f(12, 2339807752298371661L);
    entityBuilder.d(1);
    entityBuilder.g("id", 6)
        .d(1, 7007130291740428182L)
        .c(1);
    entityBuilder.g("color", 5)
        .d(2, 6791775417519129436L);
    entityBuilder.g("translation", 9)
        .d(3, 5057276503919028537L);
    entityBuilder.g("book", 9)
        .d(4, 184756198114500487L);
    entityBuilder.g("abbr", 9)
        .d(5, 619333893029068745L);
    entityBuilder.g("chapter", 5)
        .d(6, 4728368480547418447L);
    entityBuilder.g("ord", 5)
        .d(7, 4981574043014473364L);
    entityBuilder.g("verse", 5)
        .d(8, 8504720225174139500L);
    entityBuilder.g("content", 9)
        .d(9, 8766352015867229396L);
    entityBuilder.g("testament", 9)
        .d(10, 1563298500920844611L);
    entityBuilder.g("created", 10)
        .d(11, 5756741728621709401L);
    entityBuilder.g("modified", 10)
        .d(12, 2339807752298371661L);
    entityBuilder.c();  // Highlight
  }

  /**
   * Entity number 1. Lyric names this entity as "Hymn" in its .i call, and the two strings are
   * identical.
   */
  private static void defineHymnEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Hymn");
    entityBuilder.e(1, 3291644423674711932L)
        .f(7, 1216652016555247484L);
    entityBuilder.g("id", 6)
        .d(1, 1308551863570930663L)
        .c(1);
    entityBuilder.g("version", 9)
        .d(2, 95545754253763909L);
    entityBuilder.g("title", 9)
        .d(3, 273763129414174810L);
    entityBuilder.g("chapter", 5)
        .d(4, 6569031453468710137L);
    entityBuilder.g("remote", 9)
        .d(5, 3789625664042939355L);
    entityBuilder.g("local", 9)
        .d(6, 5066695757228193478L);
    entityBuilder.g("cache", 1)
        .d(7, 1216652016555247484L);
    entityBuilder.c();  // Hymn
  }

  /**
   * Lyric is one of two entities that build a property with .i instead of .g; Verse is the other.
   */
  private static void defineLyricEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Lyric");
    entityBuilder.e(6, 8195649558788819219L)
        .f(4, 802206721098566044L);
    entityBuilder.d(1);
    entityBuilder.g("id", 6)
        .d(1, 744193966463697895L)
        .c(1);
    entityBuilder.g("number", 5)
        .d(2, 4148286009920482617L);
    entityBuilder.g("content", 9)
        .d(3, 8820809582177869631L);
    // .i names the target entity "Hymn", defined above, and "hymn" as a third name. As the last
    // property, its pair also serves as the entity's .f pair. Its .e number 3 continues the
    // sequence that starts in Book.
    entityBuilder.i("hymnId", "Hymn", "hymn", 11)
        .d(4, 802206721098566044L)
        .c(1544)
        .e(3, 5781998148321190559L);
    entityBuilder.c();  // Lyric
  }

  private static void defineNoteEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Note");
    entityBuilder.e(9, 9216889263603275966L)
        .f(7, 8462812009620084457L);
    entityBuilder.g("id", 6)
        .d(1, 7876738436852197680L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 1086197394759380414L);
    entityBuilder.g("book", 9)
        .d(3, 3500458937195339409L);
    entityBuilder.g("chapter", 5)
        .d(4, 5875000463861700909L);
    entityBuilder.g("content", 9)
        .d(5, 146081132513377806L);
    entityBuilder.g("created", 10)
        .d(6, 7383553511423309468L);
    entityBuilder.g("modified", 10)
        .d(7, 8462812009620084457L);
    entityBuilder.c();  // Note
  }

  private static void defineResponsiveReadingEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("ResponsiveReading");
    entityBuilder.e(5, 3324696803366464819L)
        .f(6, 5807341454722392240L);
    entityBuilder.g("id", 6)
        .d(1, 8196899036559406035L)
        .c(1);
    entityBuilder.g("chapter", 5)
        .d(2, 6460279234675149589L);
    entityBuilder.g("title", 9)
        .d(3, 442033019097644061L);
    entityBuilder.g("ord", 5)
        .d(4, 4346880200836337244L);
    entityBuilder.g("kind", 9)
        .d(5, 4299800375103232221L);
    entityBuilder.g("content", 9)
        .d(6, 5807341454722392240L);
    entityBuilder.c();  // ResponsiveReading
  }

  private static void defineStartingVerseEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("StartingVerse");
    entityBuilder.e(7, 4572973697129489049L)
        .f(5, 1902897641029225542L);
    entityBuilder.g("id", 6)
        .d(1, 745282812023077055L)
        .c(1);
    entityBuilder.g("book", 9)
        .d(2, 9105885361146299968L);
    entityBuilder.g("chapter", 5)
        .d(3, 6586070373563819005L);
    entityBuilder.g("verse", 5)
        .d(4, 1068818972662103836L);
    entityBuilder.g("theme", 9)
        .d(5, 1902897641029225542L);
    entityBuilder.c();  // StartingVerse
  }

  private static void defineVerseEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("Verse");
    entityBuilder.e(10, 6395080226089596800L)
        .f(4, 6232585367299700550L);
    entityBuilder.d(1);
    entityBuilder.g("id", 6)
        .d(1, 8297651196746492280L)
        .c(1);
    entityBuilder.g("verse", 5)
        .d(2, 8401863555660327521L);
    entityBuilder.g("content", 9)
        .d(3, 5618164209706414370L);
    // Same shape as Lyric's hymnId, pointing at "Book" from defineBookEntity. Its .e number 4 is
    // the highest, and this pair is passed to modelBuilder.e in buildModelBytes.
    entityBuilder.i("bookId", "Book", "book", 11)
        .d(4, 6232585367299700550L)
        .c(1544)
        .e(4, 1446293287430672609L);
    entityBuilder.c();  // Verse
  }

  private static void defineVerseBundleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("VerseBundle");
    entityBuilder.e(13, 8447398339938616415L)
        .f(9, 6837592990176292555L);
    entityBuilder.g("id", 6)
        .d(1, 6987171964753878463L)
        .c(1);
    entityBuilder.g("translation", 9)
        .d(2, 8804318062883672355L);
    entityBuilder.g("book", 9)
        .d(3, 7536923748942892153L);
    entityBuilder.g("chapter", 5)
        .d(4, 2739813807007419489L);
    entityBuilder.g("verses", 9)
        .d(5, 4169362264925630398L);
    entityBuilder.g("title", 9)
        .d(6, 7722355069365018761L);
    entityBuilder.g("content", 9)
        .d(7, 6648869213105085365L);
    entityBuilder.g("created", 10)
        .d(8, 439690772534013291L);
    entityBuilder.g("modified", 10)
        .d(9, 6837592990176292555L);
    entityBuilder.c();  // VerseBundle
  }

  /** Creates a store builder from the model with all entity infos registered. */
  public static BoxStoreBuilder buildStore() {
    // Registers one entity info per define method, 19 in all, in the alphabetical order
    // buildModelBytes uses. The model bytes are rebuilt on every call. The builder is returned
    // without build(), so callers can still add settings.
    BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());
    // Infos come in two naming styles: __INSTANCE on the *_ classes, and INSTANCE or instance on
    // the *EntityInfo classes. Each entity appears exactly once.
    storeBuilder.f(Appendix_.__INSTANCE);
    storeBuilder.f(BibleAudioChapter_.__INSTANCE);
    storeBuilder.f(BibleListenEntityInfo.INSTANCE);
    storeBuilder.f(BibleReadEntityInfo.INSTANCE);
    storeBuilder.f(Book_.__INSTANCE);
    storeBuilder.f(BookmarkEntityInfo.INSTANCE);
    storeBuilder.f(CharacterEntityInfo.instance);
    storeBuilder.f(DenariiEntityInfo.instance);
    storeBuilder.f(Disciple_.__INSTANCE);
    storeBuilder.f(FavoriteEntityInfo.instance);
    storeBuilder.f(FavoriteBundleEntityInfo.instance);
    storeBuilder.f(HighlightEntityInfo.instance);
    storeBuilder.f(Hymn_.__INSTANCE);
    storeBuilder.f(Lyric_.__INSTANCE);
    storeBuilder.f(NoteEntityInfo.instance);
    storeBuilder.f(ResponsiveReading_.__INSTANCE);
    storeBuilder.f(StartingVerse_.__INSTANCE);
    storeBuilder.f(Verse_.__INSTANCE);
    storeBuilder.f(VerseBundleEntityInfo.instance);
    return storeBuilder;
  }

  private static byte[] buildModelBytes() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Same pair as BibleAudioChapter's entity number 19, the highest of the nineteen. An entity
    // with a higher number would no longer match it.
    modelBuilder.d(19, 8131453955819949007L);
    // Same pair as Verse bookId's .e(4, ...), the highest .e number: Book uses 1 and 2, Lyric 3,
    // Verse 4.
    modelBuilder.e(4, 1446293287430672609L);
    modelBuilder.f(0, 0L);
    // Entities are defined in alphabetical order by name, the same order buildStore registers
    // their infos.
    defineAppendixEntity(modelBuilder);
    defineBibleAudioChapterEntity(modelBuilder);
    defineBibleListenEntity(modelBuilder);
    defineBibleReadEntity(modelBuilder);
    defineBookEntity(modelBuilder);
    defineBookmarkEntity(modelBuilder);
    defineCharacterEntity(modelBuilder);
    defineDenariiEntity(modelBuilder);
    defineDiscipleEntity(modelBuilder);
    defineFavoriteEntity(modelBuilder);
    defineFavoriteBundleEntity(modelBuilder);
    defineHighlightEntity(modelBuilder);
    defineHymnEntity(modelBuilder);
    defineLyricEntity(modelBuilder);
    defineNoteEntity(modelBuilder);
    defineResponsiveReadingEntity(modelBuilder);
    defineStartingVerseEntity(modelBuilder);
    defineVerseEntity(modelBuilder);
    defineVerseBundleEntity(modelBuilder);

    // The finished model as bytes, passed to the BoxStoreBuilder constructor in buildStore.
    byte[] modelBytes = modelBuilder.a();
    return modelBytes;
  }
}
