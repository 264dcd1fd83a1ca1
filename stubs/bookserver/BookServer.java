package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the app's book server (the endpoints of com.alneno.spray.net.Api that the screens
 * call) and for the ad library's server (AdRequestClient on Constant_Ad.BASK_URL), on this machine. It reads
 * stubs/bookserver/books.json (relative to the working directory, the repo root) at start and
 * computes every answer from that data and the request (url-encoded POST forms; the signed headers
 * are not checked).
 *
 * Book server (answers in the envelope {"code":200,"flag":"1","msg":"ok","ir":false,"data":...};
 * an unknown id gets code 404, flag "0" and msg saying why):
 *   POST /v8/mall4/list.api      bookCity: gid (1 boys, 2 girls), page (1 = banners, recommend and
 *                                the sections of books.json "mall"; 2.. = one frame, "more", paging
 *                                through the gender's books, empty when they run out). "ir" is
 *                                true once the caller's uuid header has fetched chapter text.
 *   POST /v8/cate4/list.api      cateList: one group a gender ("男生", "女生") with its categories.
 *   POST /v8/top4/list.api       topList: class_id (a ranking id, 1-6 boys, 7-12 girls), start,
 *                                limit: the gender's books ordered by the ranking's field.
 *   POST /v8/book4/filter.api    filterList: cid (a category id; -1/-2 = all of a gender), start,
 *                                limit. Lists return at most "pageLimit" books a page.
 *   POST /v8/book4/detail.api    bookDetail: bid.      POST /v8/book4/recommend.api  recommendList: bid.
 *   POST /v8/book4/chapter.api   chapterList: bid.     POST /v8/book4/content.api    getContent: bid, chapterid.
 *   POST /server/v1/search       searchList: query (title, author or category contains it).
 *   POST /server/v1/extension    extensionList: query -> suggested keywords.
 *   POST /server/v1/topquery     topqueryList: gid -> the next batch of hot keywords ("换一换").
 *   GET  /v8/log4/detail         logdetailReader: acknowledged.
 *
 * Ad library (paths of AdRequestClient, relative to the ad base URL; the answers are AdBean's own shape
 * {"code":200,"msg":"ok",...}, not the envelope):
 *   POST /ad/config              books.json "ads" -> {code, msg, puni, isc, paid,
 *                                data: [{position, puni, adunits: [{adtype, adnetwork, adid1...}]}]}
 *   POST /ad/click, /ad/punish, /ad/banner   the click, punishment and banner logs: {code, msg}.
 */
public class BookServer {
    private static final String DATA_FILE = "stubs/bookserver/books.json";
    private static final int RECOMMEND_COUNT = 4;
    private static final int SUGGEST_COUNT = 8;

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;
    private final Set<String> readers = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> hotTurns = new ConcurrentHashMap<>();

    /** What books.json holds (see the file). */
    static class Data {
        int pageLimit;
        int hotBatch;
        Map<String, String> genders;
        Map<String, String> allCids;
        List<Category> categories;
        List<Ranking> rankings;
        Mall mall;
        List<Banner> banners;
        Map<String, List<String>> hotKeywords;
        List<Book> books;
        Ads ads;
    }

    static class Category {
        String cid, gid, name, thumb;
    }

    static class Ranking {
        String id, gid, order;
    }

    static class Mall {
        Section recommend;
        List<Section> frames;
        Section more;
    }

    /** A mall section: "count" of the gender's books (optionally only finished or serial ones). */
    static class Section {
        String title, type, order, isserial;
        int count;
    }

    static class Banner {
        String gid, bid, pic_url;
    }

    static class Book {
        String bid, gid, cid, title, author, description, thumb, isserial;
        long wordcount, updated, hot, rise, searches, retention;
        double score;
        List<Chapter> chapters;
    }

    static class Chapter {
        String id, title;
        List<String> paragraphs;
    }

    static class Ads {
        List<Integer> puni;
        boolean isc;
        String paid;
        JsonArray positions;
    }

    private BookServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static BookServer start(int port) {
        try {
            BookServer bookServer = new BookServer(port);
            bookServer.server.start();
            return bookServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("BookServer on " + start(Integer.parseInt(args[0])).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), readForm(exchange),
                    exchange.getRequestHeaders().getFirst("uuid"));
        } catch (NoSuchElementException e) {
            answer = envelope(404, e.getMessage(), null, false);
        }
        byte[] bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of the url-encoded form in the body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    /** The answer to a request, or null for a path nothing here serves. */
    private JsonObject answer(String path, Map<String, String> form, String uuid) {
        switch (path) {
            case "/v8/mall4/list.api":
                return envelope(200, "ok", bookCity(form), uuid != null && readers.contains(uuid));
            case "/v8/cate4/list.api":
                return ok(cateList());
            case "/v8/top4/list.api":
                return ok(topList(form));
            case "/v8/book4/filter.api":
                return ok(filterList(form));
            case "/v8/book4/detail.api":
                return ok(bookDetail(book(form.get("bid"))));
            case "/v8/book4/recommend.api":
                return ok(recommendList(book(form.get("bid"))));
            case "/v8/book4/chapter.api":
                return ok(chapterList(book(form.get("bid"))));
            case "/v8/book4/content.api": {
                JsonObject content = content(book(form.get("bid")), form.get("chapterid"));
                if (uuid != null) {
                    readers.add(uuid);
                }
                return ok(content);
            }
            case "/server/v1/search":
                return search(form.get("query"));
            case "/server/v1/extension":
                return extension(form.get("query"));
            case "/server/v1/topquery":
                return topQuery(form.get("gid"));
            case "/v8/log4/detail":
                return ok(null);
            case "/ad/config":
                return adConfig();
            case "/ad/click":
            case "/ad/punish":
            case "/ad/banner":
                return adAnswer();
            default:
                return null;
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, boolean ir) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("flag", code == 200 ? "1" : "0");
        json.addProperty("msg", msg);
        json.addProperty("ir", ir);
        json.add("data", data);
        return json;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "ok", data, false);
    }

    // ---- book mall ----

    private JsonObject bookCity(Map<String, String> form) {
        String gid = form.get("gid");
        int page = Integer.parseInt(form.get("page"));
        JsonObject city = new JsonObject();
        JsonArray frames = new JsonArray();
        if (page == 1) {
            JsonArray banners = new JsonArray();
            for (Banner banner : data.banners) {
                if (banner.gid.equals(gid)) {
                    JsonObject json = new JsonObject();
                    // The app opens BkdetlActview with click_url as the book id.
                    json.addProperty("click_url", banner.bid);
                    json.addProperty("pic_url", banner.pic_url);
                    banners.add(json);
                }
            }
            city.add("banner", banners);
            city.add("recommend", bookList(section(gid, data.mall.recommend, 0)));
            for (Section frame : data.mall.frames) {
                frames.add(frame(frame, section(gid, frame, 0)));
            }
        } else {
            Section more = data.mall.more;
            frames.add(frame(more, section(gid, more, (page - 2) * more.count)));
        }
        city.add("frame", frames);
        return city;
    }

    private JsonObject frame(Section section, List<Book> books) {
        JsonObject json = new JsonObject();
        json.addProperty("title", section.title);
        json.addProperty("type", section.type);
        json.add("books", bookList(books));
        return json;
    }

    /** The section's books from "start", in its order. */
    private List<Book> section(String gid, Section section, int start) {
        List<Book> books = ordered(b -> b.gid.equals(gid)
                && (section.isserial == null || section.isserial.equals(b.isserial)), section.order);
        return slice(books, start, section.count);
    }

    // ---- categories, rankings, lists ----

    private JsonArray cateList() {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, String> gender : data.genders.entrySet()) {
            JsonArray cates = new JsonArray();
            for (Category category : data.categories) {
                if (category.gid.equals(gender.getKey())) {
                    JsonObject json = new JsonObject();
                    json.addProperty("cid", category.cid);
                    json.addProperty("name", category.name);
                    json.addProperty("thumb", category.thumb);
                    cates.add(json);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupname", gender.getValue());
            group.add("cate", cates);
            groups.add(group);
        }
        return groups;
    }

    private JsonObject topList(Map<String, String> form) {
        String classId = form.get("class_id");
        Ranking ranking = data.rankings.stream().filter(r -> r.id.equals(classId)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("no such ranking: " + classId));
        return page(ordered(b -> b.gid.equals(ranking.gid), ranking.order), form);
    }

    private JsonObject filterList(Map<String, String> form) {
        String cid = form.get("cid");
        String allGid = data.allCids.get(cid);
        Predicate<Book> filter = allGid != null ? b -> b.gid.equals(allGid) : b -> b.cid.equals(cid);
        return page(ordered(filter, "hot"), form);
    }

    /** A BookListBean of the books from "start", at most "limit" of them and never above pageLimit. */
    private JsonObject page(List<Book> books, Map<String, String> form) {
        int start = Integer.parseInt(form.get("start"));
        int limit = Integer.parseInt(form.get("limit"));
        return books(slice(books, start, Math.min(limit, data.pageLimit)));
    }

    private JsonObject books(List<Book> books) {
        JsonObject json = new JsonObject();
        json.add("books", bookList(books));
        return json;
    }

    // ---- one book ----

    private Book book(String bid) {
        return data.books.stream().filter(b -> b.bid.equals(bid)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("no such book: " + bid));
    }

    private JsonObject bookDetail(Book book) {
        JsonObject json = new JsonObject();
        json.addProperty("bid", book.bid);
        json.addProperty("title", book.title);
        json.addProperty("author", book.author);
        json.addProperty("catename", catename(book));
        json.addProperty("isserial", book.isserial);
        json.addProperty("wordcount", String.valueOf(book.wordcount));
        json.addProperty("description", book.description);
        json.addProperty("thumb", book.thumb);
        json.addProperty("lastchaptertitle", book.chapters.get(book.chapters.size() - 1).title);
        json.addProperty("updated", book.updated);
        return json;
    }

    /** Other books of the same gender, those of the same category first, then the most read. */
    private JsonObject recommendList(Book book) {
        List<Book> books = ordered(b -> b.gid.equals(book.gid) && !b.bid.equals(book.bid), "hot");
        books.sort(Comparator.comparing((Book b) -> !b.cid.equals(book.cid)));
        return books(slice(books, 0, RECOMMEND_COUNT));
    }

    private JsonObject chapterList(Book book) {
        JsonArray chapters = new JsonArray();
        for (Chapter chapter : book.chapters) {
            JsonObject json = new JsonObject();
            json.addProperty("id", chapter.id);
            json.addProperty("title", chapter.title);
            chapters.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("chapters", chapters);
        return json;
    }

    private JsonObject content(Book book, String chapterId) {
        Chapter chapter = book.chapters.stream().filter(c -> c.id.equals(chapterId)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("no such chapter: " + chapterId + " in book " + book.bid));
        JsonObject json = new JsonObject();
        json.addProperty("title", chapter.title);
        json.addProperty("body", String.join("\n", chapter.paragraphs));
        return json;
    }

    // ---- search ----

    /** A SearchResultBean: the envelope plus "search" (title matches first). */
    private JsonObject search(String query) {
        String key = query.toLowerCase(Locale.ROOT);
        List<Book> books = ordered(b -> b.title.toLowerCase(Locale.ROOT).contains(key)
                || b.author.toLowerCase(Locale.ROOT).contains(key)
                || catename(b).contains(query), "hot");
        books.sort(Comparator.comparing((Book b) -> !b.title.toLowerCase(Locale.ROOT).contains(key)));
        JsonObject json = ok(null);
        json.add("search", bookList(books));
        return json;
    }

    /** A TopQueryBean whose "keyword" holds the titles, authors and hot words containing the query. */
    private JsonObject extension(String query) {
        String key = query.toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        for (Book book : ordered(b -> true, "hot")) {
            if (book.title.toLowerCase(Locale.ROOT).contains(key)) {
                words.add(book.title);
            }
            if (book.author.toLowerCase(Locale.ROOT).contains(key)) {
                words.add(book.author);
            }
        }
        for (List<String> hot : data.hotKeywords.values()) {
            for (String word : hot) {
                if (word.toLowerCase(Locale.ROOT).contains(key)) {
                    words.add(word);
                }
            }
        }
        JsonObject json = ok(null);
        json.add("keyword", gson.toJsonTree(words.stream().limit(SUGGEST_COUNT).collect(Collectors.toList())));
        return json;
    }

    /** A TopQueryBean whose "topquery" is the next batch of the gender's hot words (all if unset). */
    private JsonObject topQuery(String gid) {
        List<String> all = data.hotKeywords.get(gid);
        if (all == null) {
            all = new ArrayList<>();
            data.hotKeywords.values().forEach(all::addAll);
        }
        int turn = hotTurns.merge(gid, 1, Integer::sum) - 1;
        List<String> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(data.hotBatch, all.size()); i++) {
            batch.add(all.get((turn * data.hotBatch + i) % all.size()));
        }
        JsonObject json = ok(null);
        json.add("topquery", gson.toJsonTree(batch));
        return json;
    }

    // ---- ads ----

    private static JsonObject adAnswer() {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("msg", "ok");
        return json;
    }

    private JsonObject adConfig() {
        JsonObject json = adAnswer();
        json.add("puni", gson.toJsonTree(data.ads.puni));
        json.addProperty("isc", data.ads.isc);
        json.addProperty("paid", data.ads.paid);
        json.add("data", data.ads.positions);
        return json;
    }

    // ---- helpers ----

    private String catename(Book book) {
        return data.categories.stream().filter(c -> c.cid.equals(book.cid)).findFirst().get().name;
    }

    /** The books the filter takes, highest first by the field named (hot, wordcount, score...). */
    private List<Book> ordered(Predicate<Book> filter, String order) {
        Comparator<Book> byField = Comparator.comparingDouble(b -> field(b, order));
        return data.books.stream().filter(filter)
                .sorted(byField.reversed().thenComparing(b -> b.bid))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static double field(Book book, String order) {
        switch (order) {
            case "hot":
                return book.hot;
            case "wordcount":
                return book.wordcount;
            case "score":
                return book.score;
            case "rise":
                return book.rise;
            case "searches":
                return book.searches;
            case "retention":
                return book.retention;
            case "updated":
                return book.updated;
            default:
                throw new IllegalArgumentException("unknown order in books.json: " + order);
        }
    }

    private static List<Book> slice(List<Book> books, int start, int count) {
        return books.subList(Math.min(start, books.size()), Math.min(books.size(), start + count));
    }

    /** Books in the shape of com.alneno.spray.bean.BookBean (the fields the app shows). */
    private JsonArray bookList(List<Book> books) {
        JsonArray array = new JsonArray();
        for (Book book : books) {
            JsonObject json = new JsonObject();
            json.addProperty("bid", book.bid);
            json.addProperty("title", book.title);
            json.addProperty("author", book.author);
            json.addProperty("catename", catename(book));
            json.addProperty("isserial", book.isserial);
            json.addProperty("description", book.description);
            json.addProperty("thumb", book.thumb);
            array.add(json);
        }
        return array;
    }
}
