package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the app's book server (the endpoints of com.alneno.spray.net.Api that the screens
 * call) and for the ad library's server (l.d_2 on Constant_Ad.BASK_URL), on this machine. It reads
 * stubs/bookserver/books.json (relative to the working directory, the repo root) at start and
 * computes every answer from that data and the request. Forms come url-encoded in POST bodies (or
 * in the query string); the signed headers are not checked.
 *
 * Book server (answers in the envelope {"code":200,"flag":"1","msg":"ok","ir":false,"data":...};
 * a refusal has HTTP 200 with code 400/404, flag "0" and msg saying why):
 *   POST /v8/mall4/list.api      bookCity: gid (1 boys, 2 girls), page (1 = banner, recommend and
 *                                the sections of books.json "mall"; 2.. = one "1-1" frame paging
 *                                through the gender's books, empty when they run out). "ir" is
 *                                true once the caller's uuid header has fetched chapter text.
 *   POST /v8/cate4/list.api      cateList: one group a gender ("男生", "女生") with its categories
 *                                (num = book count, extend_thumb1/2 = covers of its top books).
 *   POST /v8/top4/list.api       topList: class_id (a ranking id, 1-6 boys, 7-12 girls), start,
 *                                limit: the gender's books ordered by the ranking's field.
 *   POST /v8/book4/filter.api    filterList: cid (a category id; -1/-2 = all of a gender), start,
 *                                limit. Lists return at most "pageLimit" books a page.
 *   POST /v8/book4/detail.api    bookDetail: bid.      POST /v8/book4/recommend.api  recommendList: bid.
 *   POST /v8/book4/chapter.api   chapterList: bid.     POST /v8/book4/content.api    getContent: bid, chapterid.
 *   POST /server/v1/search       searchList: query (title, author or category contains it).
 *   POST /server/v1/extension    extensionList: query -> suggested keywords.
 *   POST /server/v1/topquery     topqueryList: gid -> the next batch of hot keywords ("换一换").
 *   GET  /v8/log4/...            logdetailReader and the other v8 logs: acknowledged.
 *
 * Ad library (l.d_2 should use these paths, relative to the ad base URL; the answers are AdBean's
 * own shape {"code":200,"msg":"ok",...}, not the envelope):
 *   /ad/config                   the config fetch: books.json "ads" -> {code, msg, puni, isc, paid,
 *                                data: [{position, puni, adunits: [{adtype, adnetwork, adid1...}]}]}
 *   /ad/click, /ad/punish, /ad/banner   the click, punishment and banner logs: {code, msg}.
 *   Any other path under /ad/ with "config" in it gets the config, any other is taken as a log.
 */
public class BookServer {
    private static final String DATA_FILE = "stubs/bookserver/books.json";
    private static final int RECOMMEND_COUNT = 4;
    private static final int SUGGEST_COUNT = 8;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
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
        String cid, gid, name, desc, thumb;
    }

    static class Ranking {
        String id, gid, title, order;
    }

    static class Mall {
        Section recommend;
        List<Section> frames;
        Section more;
    }

    static class Section {
        String name, title, type, order, isserial;
        int count, pageSize;
    }

    static class Banner {
        String banner_id, gid, title, bid, pic_url;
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

    /** A refusal the server reports in the envelope. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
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
        BookServer bookServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BookServer on " + bookServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> form = readForm(exchange);
            String path = exchange.getRequestURI().getPath();
            String uuid = exchange.getRequestHeaders().getFirst("uuid");
            JsonObject answer;
            if (path.startsWith("/ad/")) {
                answer = adAnswer(path);
            } else {
                try {
                    answer = bookAnswer(path, form, uuid);
                } catch (Refusal r) {
                    answer = envelope(r.code, r.getMessage(), null, false);
                } catch (NumberFormatException e) {
                    answer = envelope(400, "not a number: " + e.getMessage(), null, false);
                }
            }
            if (answer == null) {
                status = 404;
                body = "{\"code\":404,\"flag\":\"0\",\"msg\":\"no such path: " + path + "\"}";
            } else {
                body = gson.toJson(answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = "{\"code\":500,\"flag\":\"0\",\"msg\":\"server error\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of the body and of the query string. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JsonObject bookAnswer(String path, Map<String, String> form, String uuid) {
        if (path.startsWith("/v8/log4/")) {
            return envelope(200, "ok", null, false);
        }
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
                JsonObject content = content(form.get("bid"), form.get("chapterid"));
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
        String gid = gender(form.get("gid"));
        int page = form.containsKey("page") ? Integer.parseInt(form.get("page")) : 1;
        if (page < 1) {
            throw new Refusal(400, "page starts at 1");
        }
        JsonObject city = new JsonObject();
        JsonArray frames = new JsonArray();
        if (page == 1) {
            JsonArray banners = new JsonArray();
            for (Banner banner : data.banners) {
                if (banner.gid.equals(gid)) {
                    JsonObject json = new JsonObject();
                    json.addProperty("banner_id", banner.banner_id);
                    json.addProperty("banner_tab", data.genders.get(gid));
                    json.addProperty("title", banner.title);
                    // The app opens BkdetlActview with click_url as the book id.
                    json.addProperty("click_url", banner.bid);
                    json.addProperty("click_type", "1");
                    json.addProperty("pic_url", banner.pic_url);
                    banners.add(json);
                }
            }
            city.add("banner", banners);
            city.add("recommend", bookList(section(gid, data.mall.recommend, 0, data.mall.recommend.count)));
            for (Section frame : data.mall.frames) {
                frames.add(frame(frame, section(gid, frame, 0, frame.count)));
            }
        } else {
            Section more = data.mall.more;
            frames.add(frame(more, section(gid, more, (page - 2) * more.pageSize, more.pageSize)));
        }
        city.add("frame", frames);
        return city;
    }

    private JsonObject frame(Section section, List<Book> books) {
        JsonObject json = new JsonObject();
        json.addProperty("name", section.name);
        json.addProperty("title", section.title);
        json.addProperty("type", section.type);
        json.add("books", bookList(books));
        return json;
    }

    /** The gender's books a section picks (optionally only finished or serial ones), in its order. */
    private List<Book> section(String gid, Section section, int start, int count) {
        List<Book> books = ordered(b -> b.gid.equals(gid)
                && (section.isserial == null || section.isserial.equals(b.isserial)), section.order);
        return slice(books, start, count);
    }

    // ---- categories, rankings, lists ----

    private JsonArray cateList() {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, String> gender : data.genders.entrySet()) {
            JsonArray cates = new JsonArray();
            for (Category category : data.categories) {
                if (!category.gid.equals(gender.getKey())) {
                    continue;
                }
                List<Book> books = ordered(b -> b.cid.equals(category.cid), "hot");
                JsonObject json = new JsonObject();
                json.addProperty("cid", category.cid);
                json.addProperty("name", category.name);
                json.addProperty("desc", category.desc);
                json.addProperty("num", String.valueOf(books.size()));
                json.addProperty("thumb", category.thumb);
                json.addProperty("extend_thumb1", books.size() > 0 ? books.get(0).thumb : category.thumb);
                json.addProperty("extend_thumb2", books.size() > 1 ? books.get(1).thumb : category.thumb);
                cates.add(json);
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
                .orElseThrow(() -> new Refusal(404, "no such ranking: " + classId));
        return page(ordered(b -> b.gid.equals(ranking.gid), ranking.order), form);
    }

    private JsonObject filterList(Map<String, String> form) {
        String cid = form.get("cid");
        String allGid = data.allCids.get(cid);
        if (allGid != null) {
            return page(ordered(b -> b.gid.equals(allGid), "hot"), form);
        }
        if (data.categories.stream().noneMatch(c -> c.cid.equals(cid))) {
            throw new Refusal(404, "no such category: " + cid);
        }
        return page(ordered(b -> b.cid.equals(cid), "hot"), form);
    }

    /** A BookListBean of the books from "start", at most "limit" of them and never above pageLimit. */
    private JsonObject page(List<Book> books, Map<String, String> form) {
        int start = form.containsKey("start") ? Integer.parseInt(form.get("start")) : 0;
        int limit = form.containsKey("limit") ? Integer.parseInt(form.get("limit")) : data.pageLimit;
        if (start < 0 || limit < 1) {
            throw new Refusal(400, "bad start or limit");
        }
        JsonObject json = new JsonObject();
        json.addProperty("total", books.size());
        json.add("books", bookList(slice(books, start, Math.min(limit, data.pageLimit))));
        return json;
    }

    // ---- one book ----

    private Book book(String bid) {
        return data.books.stream().filter(b -> b.bid.equals(bid)).findFirst()
                .orElseThrow(() -> new Refusal(404, "no such book: " + bid));
    }

    private JsonObject bookDetail(Book book) {
        Chapter last = book.chapters.get(book.chapters.size() - 1);
        JsonObject json = new JsonObject();
        json.addProperty("bid", book.bid);
        json.addProperty("title", book.title);
        json.addProperty("author", book.author);
        json.addProperty("catename", category(book).name);
        json.addProperty("isserial", book.isserial);
        json.addProperty("wordcount", String.valueOf(book.wordcount));
        json.addProperty("description", book.description);
        json.addProperty("thumb", book.thumb);
        json.addProperty("click", String.valueOf(book.hot));
        json.addProperty("lastchapter", last.id);
        json.addProperty("lastchaptertitle", last.title);
        json.addProperty("updated", book.updated);
        return json;
    }

    /** Other books of the same gender, those of the same category first, then the most read. */
    private JsonObject recommendList(Book book) {
        List<Book> books = ordered(b -> b.gid.equals(book.gid) && !b.bid.equals(book.bid), "hot");
        books.sort(Comparator.comparing((Book b) -> !b.cid.equals(book.cid)));
        JsonObject json = new JsonObject();
        json.addProperty("total", Math.min(books.size(), RECOMMEND_COUNT));
        json.add("books", bookList(slice(books, 0, RECOMMEND_COUNT)));
        return json;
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

    private JsonObject content(String bid, String chapterId) {
        for (Book book : data.books) {
            if (bid != null && !bid.isEmpty() && !book.bid.equals(bid)) {
                continue;
            }
            for (Chapter chapter : book.chapters) {
                if (chapter.id.equals(chapterId)) {
                    JsonObject json = new JsonObject();
                    json.addProperty("title", chapter.title);
                    json.addProperty("body", String.join("\n", chapter.paragraphs));
                    return json;
                }
            }
        }
        throw new Refusal(404, "no such chapter: " + chapterId + " in book " + bid);
    }

    // ---- search ----

    /** A SearchResultBean: the envelope plus "keywords" and "search" (title matches first). */
    private JsonObject search(String query) {
        String key = query == null ? "" : query.trim();
        if (key.isEmpty()) {
            return envelope(400, "query is empty", null, false);
        }
        String lower = key.toLowerCase(Locale.ROOT);
        List<Book> books = ordered(b -> b.title.toLowerCase(Locale.ROOT).contains(lower)
                || b.author.toLowerCase(Locale.ROOT).contains(lower)
                || category(b).name.contains(key), "hot");
        books.sort(Comparator.comparing((Book b) -> !b.title.toLowerCase(Locale.ROOT).contains(lower)));
        JsonObject json = ok(null);
        json.addProperty("keywords", key);
        json.add("search", bookList(books));
        return json;
    }

    /** A TopQueryBean whose "keyword" holds the titles, authors and hot words containing the query. */
    private JsonObject extension(String query) {
        String key = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        if (!key.isEmpty()) {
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
        }
        JsonObject json = ok(null);
        json.addProperty("query", query);
        json.add("keyword", gson.toJsonTree(words.stream().limit(SUGGEST_COUNT).collect(Collectors.toList())));
        return json;
    }

    /** A TopQueryBean whose "topquery" is the next batch of the gender's hot words (all if unset). */
    private JsonObject topQuery(String gid) {
        List<String> all = new ArrayList<>();
        if (gid != null && data.hotKeywords.containsKey(gid)) {
            all.addAll(data.hotKeywords.get(gid));
        } else {
            data.hotKeywords.values().forEach(all::addAll);
        }
        String turnKey = gid == null ? "" : gid;
        int turn = hotTurns.merge(turnKey, 1, Integer::sum) - 1;
        List<String> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(data.hotBatch, all.size()); i++) {
            batch.add(all.get((turn * data.hotBatch + i) % all.size()));
        }
        JsonObject json = ok(null);
        json.add("topquery", gson.toJsonTree(batch));
        json.addProperty("query", all.isEmpty() ? "" : all.get(0));
        return json;
    }

    // ---- ads ----

    private JsonObject adAnswer(String path) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("msg", "ok");
        if (path.contains("config")) {
            json.add("puni", gson.toJsonTree(data.ads.puni));
            json.addProperty("isc", data.ads.isc);
            json.addProperty("paid", data.ads.paid);
            json.add("data", data.ads.positions);
        }
        return json;
    }

    // ---- helpers ----

    private String gender(String gid) {
        if (gid == null || !data.genders.containsKey(gid)) {
            throw new Refusal(400, "unknown gid: " + gid);
        }
        return gid;
    }

    private Category category(Book book) {
        return data.categories.stream().filter(c -> c.cid.equals(book.cid)).findFirst()
                .orElseThrow(() -> new IllegalStateException("book " + book.bid + " has no category"));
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
                throw new IllegalStateException("unknown order in books.json: " + order);
        }
    }

    private static List<Book> slice(List<Book> books, int start, int count) {
        if (start >= books.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(books.subList(start, Math.min(books.size(), start + count)));
    }

    /** Books in the shape of com.alneno.spray.bean.BookBean. */
    private JsonArray bookList(List<Book> books) {
        JsonArray array = new JsonArray();
        for (Book book : books) {
            JsonObject json = new JsonObject();
            json.addProperty("bid", book.bid);
            json.addProperty("title", book.title);
            json.addProperty("author", book.author);
            json.addProperty("cateid", book.cid);
            json.addProperty("catename", category(book).name);
            json.addProperty("isserial", book.isserial);
            json.addProperty("wordcount", String.valueOf(book.wordcount));
            json.addProperty("wordount_str", String.format(Locale.ROOT, "%.1f万字", book.wordcount / 10000.0));
            json.addProperty("description", book.description);
            json.addProperty("thumb", book.thumb);
            json.addProperty("hot", String.valueOf(book.hot));
            array.add(json);
        }
        return array;
    }
}
