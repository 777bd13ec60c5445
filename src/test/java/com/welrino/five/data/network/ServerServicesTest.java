package com.welrino.five.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.five.TestSupport;
import com.welrino.five.data.network.model.BibleAudio;
import com.welrino.five.data.network.model.BibleAudioChapter;
import com.welrino.five.data.network.model.Export;
import com.welrino.five.data.network.model.HymnSearch;
import com.welrino.five.data.network.model.Notice;
import com.welrino.five.data.network.model.Search;
import com.welrino.five.data.network.model.SearchResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import modules.DataModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * The app's server interfaces as DataModule builds them, against the server stand-in (stubs/server),
 * which must be running at the settings' base URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerServicesTest {
    private ApiService apiService;
    private SoundService soundService;
    private SearchService searchService;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        DataModule module = new DataModule();
        Retrofit retrofit = module.provideRetrofit(context);
        apiService = module.provideApiService(retrofit);
        soundService = module.provideSoundService(retrofit);
        searchService = module.provideSearchService(retrofit);
    }

    @Test
    public void noticesAreThoseOfTheAskedLanguage() {
        List<Notice> english = apiService.getNotice("en").blockingFirst();
        List<Notice> korean = apiService.getNotice("ko").blockingFirst();

        assertFalse(english.isEmpty());
        assertFalse(korean.isEmpty());
        for (Notice notice : english) {
            assertEquals("en", notice.getLang());
            assertFalse(notice.getTitle().isEmpty());
            assertTrue(notice.getModified().getTime() > 0);
        }
        for (Notice notice : korean) {
            assertEquals("ko", notice.getLang());
        }
    }

    @Test
    public void postedExportIsReadBackByIdAndAnUnknownIdHasNone() {
        Date modified = new Date(1700000000000L);
        Export export = new Export("4711", "[{\"ord\":1}]", "[{\"id\":1,\"amount\":30}]", "[]", "[]", "[]", "[]",
                "[]", "[]", modified, modified);

        assertEquals("4711", apiService.addExport(export).blockingFirst());
        Export read = apiService.getExport("4711").blockingFirst();

        assertEquals("4711", read.getId());
        assertEquals("[{\"id\":1,\"amount\":30}]", read.getDenarii());
        assertEquals("[{\"ord\":1}]", read.getCharacter());
        assertEquals(modified, read.getModified());
        assertTrue(apiService.getExport("4712").blockingFirst().getId().isEmpty());
    }

    @Test
    public void verseSearchPagesThroughAllRowsOfTheTranslation() {
        SearchResponse first = searchService.getSearchResponse("500", "God", "json", 25, 0).blockingFirst();
        SearchResponse second = searchService.getSearchResponse("500", "God", "json", 25, 25).blockingFirst();

        assertEquals("God", first.getQuery());
        assertTrue(first.getTotalcount() > 25);
        assertEquals(first.getTotalcount(), second.getTotalcount());
        assertEquals(25, first.getValues().size());
        assertEquals(Math.min(25, first.getTotalcount() - 25), second.getValues().size());
        Set<String> seen = new HashSet<>();
        List<String> rows = new ArrayList<>(first.getValues());
        rows.addAll(second.getValues());
        for (String row : rows) {
            Search search = new Search(row);
            assertTrue(search.getChapter() > 0);
            assertTrue(search.getVerse() > 0);
            assertTrue(search.getBook().equals("John") || search.getBook().equals("Psalms"));
            assertTrue(search.getContent().toLowerCase().contains("god"));
            assertTrue(seen.add(search.getBook() + search.getChapter() + ":" + search.getVerse()));
        }

        SearchResponse korean = searchService.getSearchResponse("200", "하나님 말씀", "json", 25, 0).blockingFirst();
        Search search = new Search(korean.getValues().get(0));
        assertEquals("요한복음", search.getBook());
        assertEquals("요", search.getAbbr());
        assertTrue(search.getContent().contains("하나님") && search.getContent().contains("말씀"));
    }

    @Test
    public void hymnSearchFindsByTitleAndNumberAndTheRowTravelsAsParcel() {
        SearchResponse response = searchService.getSearchResponse("hymn", "585", "json", 25, 0).blockingFirst();
        SearchResponse byNumber = searchService.getSearchResponse("hymn", "Hymn 12", "json", 5, 5).blockingFirst();

        assertEquals(1, response.getTotalcount());
        assertEquals(585, new HymnSearch(response.getValues().get(0)).getChapter());
        assertTrue(byNumber.getTotalcount() > 10);
        assertEquals(5, byNumber.getValues().size());
        HymnSearch hymn = new HymnSearch(byNumber.getValues().get(0));
        assertTrue(hymn.getChapter() > 12);
        assertTrue(hymn.getTitle().contains("12"));

        HymnSearch grace = new HymnSearch(searchService.getSearchResponse("hymn", "grace", "json", 25, 0)
                .blockingFirst().getValues().get(0));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(grace), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(HymnSearch.class.getClassLoader());
        HymnSearch unwrapped = Parcels.unwrap(read);
        assertEquals(305, unwrapped.getChapter());
        assertEquals("Amazing Grace", unwrapped.getTitle());
    }

    @Test
    public void dramaChaptersBelongToTheDramaBooks() {
        List<BibleAudio> books = soundService.getBibleAudioResponse("", "200_drama.json").blockingFirst().getBibleAudios();
        List<BibleAudioChapter> chapters = soundService.getBibleAudioChapterResponse("", "200_chapter_drama.json")
                .blockingFirst().getBibleAudioChapters();

        Set<String> descriptions = new HashSet<>();
        for (BibleAudio book : books) {
            descriptions.add(book.getDescription());
        }
        Set<String> chapterBooks = new HashSet<>();
        for (BibleAudioChapter chapter : chapters) {
            chapterBooks.add(chapter.getBook());
            assertTrue(chapter.getChapter() > 0);
            assertNotEquals("", chapter.getUrl());
        }
        assertEquals(descriptions, chapterBooks);
    }
}
