/*
 * Builds the ObjectBox model for the store in code and pairs it with the entity infos the store
 * registers. builder calls buildModelBytes, which sets the model-wide last entity and last index
 * pairs, then runs every define method in turn on one shared ModelBuilder and returns the built
 * bytes. builder hands those bytes to a new BoxStoreBuilder and registers one info per entity.
 * Each define method opens an entity and gives it a number and uid. It then declares properties,
 * each with its own number and uid, and closes the entity with entityDone, so the define methods
 * have to run one after another and never interleave. Any change to a number, uid, flag or type
 * code here changes the model the store is built from.
 */
package com.welrino.five.data;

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
 * Defines nineteen entities, one method each, and registers each once more in builder. Entity
 * numbers run 1 to 19 with none skipped or repeated.
 */
@SuppressWarnings("all")
public abstract class MyObjectBox {
  /**
   * Pattern shared by every define method. Property numbers run from 1 without gaps. "id" is
   * always property 1 with .flags(1). The pair given to lastPropertyId on the entity equals the number and uid of
   * the last property, here content at 4. A property added at the end keeps this pattern only if
   * the lastPropertyId pair moves to it.
   */
  private static void defineAppendixEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Appendix");
    entityBuilder.id(14, 1056720524021991232L)
        .lastPropertyId(4, 7441366622666203859L);
    // Every id property in the file takes type code 6. Appendix's other three properties share
    // code 9, the code used by the text-like fields across the model.
    entityBuilder.property("id", 6)
        .id(1, 7287530592899445588L)
        .flags(1);
    entityBuilder.property("name", 9)
        .id(2, 1202542195622029630L);
    entityBuilder.property("translation", 9)
        .id(3, 7214905720820234144L);
    // Last property: its number and uid are the pair passed to lastPropertyId above, so the two stay in step.
    entityBuilder.property("content", 9)
        .id(4, 7441366622666203859L);
    // entityDone closes this entity before buildModelBytes starts the next one on the same
    // ModelBuilder. Every define method ends this way, and the trailing comment only names the
    // entity.
    entityBuilder.entityDone();  // Appendix
  }

  /**
   * BibleAudioChapter is one of five entities that call entityBuilder.flags(1) before their
   * properties. The others are Favorite, Highlight, Lyric and Verse; the remaining fourteen omit
   * it.
   */
  private static void defineBibleAudioChapterEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BibleAudioChapter");
    // Entity 19, the highest number in the model. This same pair is passed to modelBuilder.lastEntityId in
    // buildModelBytes.
    entityBuilder.id(19, 8131453955819949007L)
        .lastPropertyId(6, 4948191818425516567L);
    // Entity flags go after the id and lastPropertyId calls and before the first property, the
    // same position in all five entities that set them.
    entityBuilder.flags(1);
    entityBuilder.property("id", 6)
        .id(1, 1138693779217889311L)
        .flags(1);
    entityBuilder.property("book", 9)
        .id(2, 141474135674732893L);
    // book uses code 9 and chapter uses code 5, the same codes those two names carry in every
    // entity that has them.
    entityBuilder.property("chapter", 5)
        .id(3, 1596178064261159613L);
    entityBuilder.property("url", 9)
        .id(4, 236014564157984402L);
    // duration and size share code 6 with the id properties. They are the only properties other
    // than id that use that code.
    entityBuilder.property("duration", 6)
        .id(5, 6081324596121544126L);
    entityBuilder.property("size", 6)
        .id(6, 4948191818425516567L);
    entityBuilder.entityDone();  // BibleAudioChapter
  }

  /**
   * Entity 17. Like every entity here that has timestamps, its last two properties are created and
   * modified, both with type code 10. modified at 7 supplies the lastPropertyId pair.
   */
  private static void defineBibleListenEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BibleListen");
    entityBuilder.id(17, 6153663585466657702L)
        .lastPropertyId(7, 1629496695939798537L);
    entityBuilder.property("id", 6)
        .id(1, 82112243648480864L)
        .flags(1);
    // version appears only here and in Hymn, in both cases at number 2 with code 9.
    entityBuilder.property("version", 9)
        .id(2, 491322402979554754L);
    entityBuilder.property("name", 9)
        .id(3, 9000457038763181059L);
    entityBuilder.property("description", 9)
        .id(4, 7844440975070382939L);
    entityBuilder.property("progress", 5)
        .id(5, 2033027685714944274L);
    entityBuilder.property("created", 10)
        .id(6, 4142541184780671606L);
    entityBuilder.property("modified", 10)
        .id(7, 1629496695939798537L);
    entityBuilder.entityDone();  // BibleListen
  }

  /**
   * Entity 11. The layout is that of Note and Bookmark without their content property, so created
   * and modified sit at 5 and 6 here instead of 6 and 7.
   */
  private static void defineBibleReadEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BibleRead");
    entityBuilder.id(11, 7104983935600459118L)
        .lastPropertyId(6, 7892722561892754721L);
    entityBuilder.property("id", 6)
        .id(1, 1838472014250376414L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 6170617265452333333L);
    entityBuilder.property("book", 9)
        .id(3, 8757044499679109066L);
    entityBuilder.property("chapter", 5)
        .id(4, 6037074449250055186L);
    entityBuilder.property("created", 10)
        .id(5, 1324016291237882360L);
    entityBuilder.property("modified", 10)
        .id(6, 7892722561892754721L);
    entityBuilder.entityDone();  // BibleRead
  }

  /**
   * Book is the only entity whose plain property(name, type) properties carry a second flags value
   * and an indexId call. Its indexId numbers 1 and 2 share one model-wide sequence with Lyric's 3 and Verse's 4.
   */
  private static void defineBookEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Book");
    entityBuilder.id(2, 9022493241230245616L)
        .lastPropertyId(8, 1795396975798864138L);
    entityBuilder.property("id", 6)
        .id(1, 8274620757303008833L)
        .flags(1);
    // translation is the only property in the model with flags 2048, and it holds indexId 1, the
    // lowest index number.
    entityBuilder.property("translation", 9)
        .id(2, 8201565291963768011L)
        .flags(2048)
        .indexId(1, 7072998505974659395L);
    entityBuilder.property("book", 9)
        .id(3, 3494604124533942385L);
    // abbr, chapter, ord and testament appear again in Favorite and Highlight, in the same
    // relative order after book and with the same type codes.
    entityBuilder.property("abbr", 9)
        .id(4, 6499512742228995886L);
    entityBuilder.property("chapter", 5)
        .id(5, 6192944981602936733L);
    entityBuilder.property("ord", 5)
        .id(6, 6610921715684974329L);
    entityBuilder.property("testament", 9)
        .id(7, 8389173745193309806L);
    // idx is property 8, the last, so its pair is also the entity's lastPropertyId pair. Its indexId number 2 is a
    // separate value.
    entityBuilder.property("idx", 5)
        .id(8, 1795396975798864138L)
        .flags(8)
        .indexId(2, 7779822257115998701L);
    entityBuilder.entityDone();  // Book
  }

  /**
   * Entity 18. Bookmark and Note declare the same six names with the same numbers and type codes.
   * Only the entity number and the uids differ, so each entity keeps its own lastPropertyId uid
   * for modified at 7.
   */
  private static void defineBookmarkEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Bookmark");
    entityBuilder.id(18, 4756841205273900759L)
        .lastPropertyId(7, 4218298679752512845L);
    entityBuilder.property("id", 6)
        .id(1, 1977121289612301049L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 4713814410357224720L);
    entityBuilder.property("book", 9)
        .id(3, 4520439021195856256L);
    entityBuilder.property("chapter", 5)
        .id(4, 3392792103142016793L);
    entityBuilder.property("content", 9)
        .id(5, 8400138879173916781L);
    entityBuilder.property("created", 10)
        .id(6, 6419690759371968221L);
    entityBuilder.property("modified", 10)
        .id(7, 4218298679752512845L);
    entityBuilder.entityDone();  // Bookmark
  }

  /**
   * Entity 16. selected takes type code 1, which it shares only with Hymn's cache.
   */
  private static void defineCharacterEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Character");
    entityBuilder.id(16, 4368186329623002603L)
        .lastPropertyId(3, 4292191931293040236L);
    entityBuilder.property("id", 6)
        .id(1, 4044520710688266478L)
        .flags(1);
    entityBuilder.property("ord", 5)
        .id(2, 2528865683939707945L);
    entityBuilder.property("selected", 1)
        .id(3, 4292191931293040236L);
    entityBuilder.entityDone();  // Character
  }

  /**
   * Smallest entity: only id and amount, so lastPropertyId repeats amount's pair (2, ...).
   */
  private static void defineDenariiEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Denarii");
    entityBuilder.id(15, 4196271624458919017L)
        .lastPropertyId(2, 287828424822972815L);
    entityBuilder.property("id", 6)
        .id(1, 1488129816655965858L)
        .flags(1);
    entityBuilder.property("amount", 5)
        .id(2, 287828424822972815L);
    entityBuilder.entityDone();  // Denarii
  }

  /**
   * Entity 8. Disciple names its language field lang, where Appendix, Book and the user entities
   * use translation.
   */
  private static void defineDiscipleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Disciple");
    entityBuilder.id(8, 2020527223390434583L)
        .lastPropertyId(6, 7507167342072603747L);
    entityBuilder.property("id", 6)
        .id(1, 4741183464123546975L)
        .flags(1);
    entityBuilder.property("lang", 9)
        .id(2, 9082566003951806694L);
    entityBuilder.property("name", 9)
        .id(3, 2684871102133672786L);
    entityBuilder.property("content", 9)
        .id(4, 9013313089636482644L);
    // denarion uses code 5, the same code as Denarii's amount. ord at 6 is the last property and
    // supplies the lastPropertyId pair.
    entityBuilder.property("denarion", 5)
        .id(5, 7396542449139782290L);
    entityBuilder.property("ord", 5)
        .id(6, 7507167342072603747L);
    entityBuilder.entityDone();  // Disciple
  }

  /**
   * Entity 3. Favorite and Highlight share the same names and type codes from translation onward.
   * Highlight inserts color at 2, so every later number is one higher there: modified is 11 here
   * and 12 in Highlight.
   */
  private static void defineFavoriteEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Favorite");
    entityBuilder.id(3, 112115303094862014L)
        .lastPropertyId(11, 9050986516159719113L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6)
        .id(1, 6569735302393060881L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 6194391023280496397L);
    entityBuilder.property("book", 9)
        .id(3, 1793404661965618300L);
    entityBuilder.property("abbr", 9)
        .id(4, 5899043155562545375L);
    entityBuilder.property("chapter", 5)
        .id(5, 6815940946460152512L);
    entityBuilder.property("ord", 5)
        .id(6, 6639020604123903285L);
    // verse uses code 5, as it does in Highlight, StartingVerse and Verse.
    entityBuilder.property("verse", 5)
        .id(7, 2875738460066266344L);
    entityBuilder.property("content", 9)
        .id(8, 2667829307645423470L);
    entityBuilder.property("testament", 9)
        .id(9, 6055751835081383044L);
    entityBuilder.property("created", 10)
        .id(10, 1520878983573028471L);
    entityBuilder.property("modified", 10)
        .id(11, 9050986516159719113L);
    entityBuilder.entityDone();  // Favorite
  }

  /**
   * Entity 12. It has the same nine names, numbers and type codes as VerseBundle, entity 13, with
   * different uids. In both, verses is a code-9 string, the value VerseBundleActivity splits on
   * commas.
   */
  private static void defineFavoriteBundleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FavoriteBundle");
    entityBuilder.id(12, 414257735043864205L)
        .lastPropertyId(9, 7866474936001099489L);
    entityBuilder.property("id", 6)
        .id(1, 5911260468671215126L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 7655774412307697137L);
    entityBuilder.property("book", 9)
        .id(3, 3894560997703750241L);
    entityBuilder.property("chapter", 5)
        .id(4, 3461887887427200224L);
    entityBuilder.property("verses", 9)
        .id(5, 6578686658219576647L);
    entityBuilder.property("title", 9)
        .id(6, 4635184585362895497L);
    entityBuilder.property("content", 9)
        .id(7, 1955738749210255687L);
    entityBuilder.property("created", 10)
        .id(8, 3701549451418393780L);
    entityBuilder.property("modified", 10)
        .id(9, 7866474936001099489L);
    entityBuilder.entityDone();  // FavoriteBundle
  }

  /**
   * Entity 4, with entity flags like Favorite. color at 2 uses code 5 and is the only property
   * that makes this layout differ from Favorite's.
   */
  private static void defineHighlightEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Highlight");
    entityBuilder.id(4, 932199047706772000L)
        .lastPropertyId(12, 2339807752298371661L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6)
        .id(1, 7007130291740428182L)
        .flags(1);
    entityBuilder.property("color", 5)
        .id(2, 6791775417519129436L);
    entityBuilder.property("translation", 9)
        .id(3, 5057276503919028537L);
    entityBuilder.property("book", 9)
        .id(4, 184756198114500487L);
    entityBuilder.property("abbr", 9)
        .id(5, 619333893029068745L);
    entityBuilder.property("chapter", 5)
        .id(6, 4728368480547418447L);
    entityBuilder.property("ord", 5)
        .id(7, 4981574043014473364L);
    entityBuilder.property("verse", 5)
        .id(8, 8504720225174139500L);
    entityBuilder.property("content", 9)
        .id(9, 8766352015867229396L);
    entityBuilder.property("testament", 9)
        .id(10, 1563298500920844611L);
    entityBuilder.property("created", 10)
        .id(11, 5756741728621709401L);
    entityBuilder.property("modified", 10)
        .id(12, 2339807752298371661L);
    entityBuilder.entityDone();  // Highlight
  }

  /**
   * Entity number 1. Lyric names this entity as "Hymn" in its four-argument property call, and the two strings are
   * identical.
   */
  private static void defineHymnEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Hymn");
    entityBuilder.id(1, 3291644423674711932L)
        .lastPropertyId(7, 1216652016555247484L);
    entityBuilder.property("id", 6)
        .id(1, 1308551863570930663L)
        .flags(1);
    // Like BibleListen's version, this sits at number 2 with code 9.
    entityBuilder.property("version", 9)
        .id(2, 95545754253763909L);
    entityBuilder.property("title", 9)
        .id(3, 273763129414174810L);
    entityBuilder.property("chapter", 5)
        .id(4, 6569031453468710137L);
    entityBuilder.property("remote", 9)
        .id(5, 3789625664042939355L);
    entityBuilder.property("local", 9)
        .id(6, 5066695757228193478L);
    // cache at 7 is the last property, so it supplies the lastPropertyId pair. remote and local
    // above it both use code 9.
    entityBuilder.property("cache", 1)
        .id(7, 1216652016555247484L);
    entityBuilder.entityDone();  // Hymn
  }

  /**
   * Lyric is one of two entities that build a property with the four-argument property(...)
   * instead of property(name, type); Verse is the other.
   */
  private static void defineLyricEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Lyric");
    entityBuilder.id(6, 8195649558788819219L)
        .lastPropertyId(4, 802206721098566044L);
    // Entity 6, with entity flags set as in Verse, the other entity that has a four-argument
    // property.
    entityBuilder.flags(1);
    entityBuilder.property("id", 6)
        .id(1, 744193966463697895L)
        .flags(1);
    // number and content use codes 5 and 9. hymnId at 4 is the highest property number in Lyric.
    entityBuilder.property("number", 5)
        .id(2, 4148286009920482617L);
    entityBuilder.property("content", 9)
        .id(3, 8820809582177869631L);
    // property(...) names the target entity "Hymn", defined above, and "hymn" as a third name. As the last
    // property, its pair also serves as the entity's lastPropertyId pair. Its indexId number 3 continues the
    // sequence that starts in Book.
    entityBuilder.property("hymnId", "Hymn", "hymn", 11)
        .id(4, 802206721098566044L)
        .flags(1544)
        .indexId(3, 5781998148321190559L);
    entityBuilder.entityDone();  // Lyric
  }

  /**
   * Entity 9. Its layout matches Bookmark's property for property, and modified at 7 closes it.
   */
  private static void defineNoteEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Note");
    entityBuilder.id(9, 9216889263603275966L)
        .lastPropertyId(7, 8462812009620084457L);
    entityBuilder.property("id", 6)
        .id(1, 7876738436852197680L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 1086197394759380414L);
    entityBuilder.property("book", 9)
        .id(3, 3500458937195339409L);
    entityBuilder.property("chapter", 5)
        .id(4, 5875000463861700909L);
    entityBuilder.property("content", 9)
        .id(5, 146081132513377806L);
    entityBuilder.property("created", 10)
        .id(6, 7383553511423309468L);
    entityBuilder.property("modified", 10)
        .id(7, 8462812009620084457L);
    entityBuilder.entityDone();  // Note
  }

  /**
   * Entity 5. chapter and ord use code 5 and title and kind use code 9. content at 6 is last and
   * supplies the lastPropertyId pair.
   */
  private static void defineResponsiveReadingEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ResponsiveReading");
    entityBuilder.id(5, 3324696803366464819L)
        .lastPropertyId(6, 5807341454722392240L);
    entityBuilder.property("id", 6)
        .id(1, 8196899036559406035L)
        .flags(1);
    entityBuilder.property("chapter", 5)
        .id(2, 6460279234675149589L);
    entityBuilder.property("title", 9)
        .id(3, 442033019097644061L);
    entityBuilder.property("ord", 5)
        .id(4, 4346880200836337244L);
    entityBuilder.property("kind", 9)
        .id(5, 4299800375103232221L);
    entityBuilder.property("content", 9)
        .id(6, 5807341454722392240L);
    entityBuilder.entityDone();  // ResponsiveReading
  }

  /**
   * Entity 7. book, chapter and verse keep the codes 9, 5 and 5 those names have elsewhere, and
   * theme at 5 is the last property.
   */
  private static void defineStartingVerseEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StartingVerse");
    entityBuilder.id(7, 4572973697129489049L)
        .lastPropertyId(5, 1902897641029225542L);
    entityBuilder.property("id", 6)
        .id(1, 745282812023077055L)
        .flags(1);
    entityBuilder.property("book", 9)
        .id(2, 9105885361146299968L);
    entityBuilder.property("chapter", 5)
        .id(3, 6586070373563819005L);
    entityBuilder.property("verse", 5)
        .id(4, 1068818972662103836L);
    entityBuilder.property("theme", 9)
        .id(5, 1902897641029225542L);
    entityBuilder.entityDone();  // StartingVerse
  }

  /**
   * Entity 10. Verse stores only its verse number and content at 2 and 3, plus bookId. It has no
   * translation or chapter property of its own.
   */
  private static void defineVerseEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Verse");
    entityBuilder.id(10, 6395080226089596800L)
        .lastPropertyId(4, 6232585367299700550L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6)
        .id(1, 8297651196746492280L)
        .flags(1);
    entityBuilder.property("verse", 5)
        .id(2, 8401863555660327521L);
    entityBuilder.property("content", 9)
        .id(3, 5618164209706414370L);
    // Same shape as Lyric's hymnId, pointing at "Book" from defineBookEntity. Its indexId number 4 is
    // the highest, and this pair is passed to modelBuilder.lastIndexId in buildModelBytes.
    entityBuilder.property("bookId", "Book", "book", 11)
        .id(4, 6232585367299700550L)
        .flags(1544)
        .indexId(4, 1446293287430672609L);
    entityBuilder.entityDone();  // Verse
  }

  /**
   * Entity 13. VerseBundleActivity filters on VerseBundleEntityInfo.translation and sorts on
   * VerseBundleEntityInfo.modified, whose names match properties 2 and 9 here.
   */
  private static void defineVerseBundleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VerseBundle");
    entityBuilder.id(13, 8447398339938616415L)
        .lastPropertyId(9, 6837592990176292555L);
    entityBuilder.property("id", 6)
        .id(1, 6987171964753878463L)
        .flags(1);
    entityBuilder.property("translation", 9)
        .id(2, 8804318062883672355L);
    entityBuilder.property("book", 9)
        .id(3, 7536923748942892153L);
    entityBuilder.property("chapter", 5)
        .id(4, 2739813807007419489L);
    entityBuilder.property("verses", 9)
        .id(5, 4169362264925630398L);
    entityBuilder.property("title", 9)
        .id(6, 7722355069365018761L);
    entityBuilder.property("content", 9)
        .id(7, 6648869213105085365L);
    entityBuilder.property("created", 10)
        .id(8, 439690772534013291L);
    entityBuilder.property("modified", 10)
        .id(9, 6837592990176292555L);
    entityBuilder.entityDone();  // VerseBundle
  }

  /** Creates a store builder from the model with all entity infos registered. */
  public static BoxStoreBuilder builder() {
    // Registers one entity info per define method, 19 in all, in the alphabetical order
    // buildModelBytes uses. The model bytes are rebuilt on every call. The builder is returned
    // without build(), so callers can still add settings.
    BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());
    // Infos come in two naming styles: __INSTANCE on the *_ classes, and INSTANCE or instance on
    // the *EntityInfo classes. Each entity appears exactly once.
    storeBuilder.entity(Appendix_.__INSTANCE);
    // Registration follows the define order in buildModelBytes entry for entry. A new entity
    // therefore needs a define call there and an info line here, at the same place in both lists.
    storeBuilder.entity(BibleAudioChapter_.__INSTANCE);
    storeBuilder.entity(BibleListenEntityInfo.INSTANCE);
    storeBuilder.entity(BibleReadEntityInfo.INSTANCE);
    storeBuilder.entity(Book_.__INSTANCE);
    storeBuilder.entity(BookmarkEntityInfo.INSTANCE);
    storeBuilder.entity(CharacterEntityInfo.instance);
    storeBuilder.entity(DenariiEntityInfo.instance);
    storeBuilder.entity(Disciple_.__INSTANCE);
    storeBuilder.entity(FavoriteEntityInfo.instance);
    storeBuilder.entity(FavoriteBundleEntityInfo.instance);
    storeBuilder.entity(HighlightEntityInfo.instance);
    storeBuilder.entity(Hymn_.__INSTANCE);
    storeBuilder.entity(Lyric_.__INSTANCE);
    storeBuilder.entity(NoteEntityInfo.instance);
    storeBuilder.entity(ResponsiveReading_.__INSTANCE);
    storeBuilder.entity(StartingVerse_.__INSTANCE);
    storeBuilder.entity(Verse_.__INSTANCE);
    storeBuilder.entity(VerseBundleEntityInfo.instance);
    return storeBuilder;
  }

  private static byte[] buildModelBytes() {
    // One ModelBuilder collects the model-wide last ids and all nineteen entities. The last ids
    // are set first, before any entity is defined.
    ModelBuilder modelBuilder = new ModelBuilder();
    // Same pair as BibleAudioChapter's entity number 19, the highest of the nineteen. An entity
    // with a higher number would no longer match it.
    modelBuilder.lastEntityId(19, 8131453955819949007L);
    // Same pair as Verse bookId's indexId(4, ...), the highest indexId number: Book uses 1 and 2, Lyric 3,
    // Verse 4.
    modelBuilder.lastIndexId(4, 1446293287430672609L);
    modelBuilder.lastRelationId(0, 0L);
    // Entities are defined in alphabetical order by name, the same order builder registers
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

    // The finished model as bytes, passed to the BoxStoreBuilder constructor in builder.
    return modelBuilder.build();
  }
}
