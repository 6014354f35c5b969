// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Articles (table "articles": id, title, introduction, guide_image, author {nickname, avatar},
 * publish_time in seconds, content HTML, buy_url).
 * <ul>
 * <li>2001 list: newest first, paged by since_id, without content.</li>
 * <li>2002 detail: article_id; 9005 when there is none.</li>
 * </ul>
 */
final class ArticleService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2001", this::list);
        routes.put("2002", request -> request.store.byId("articles", request.integer("article_id", 0)));
    }

    private Object list(ApiRequest request) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : request.store.table("articles")) {
            JsonObject item = article.deepCopy();
            item.remove("content");
            articles.add(item);
        }
        articles.sort((a, b) -> Long.compare((long) Store.num(b, "publish_time"), (long) Store.num(a, "publish_time")));
        return request.page(articles);
    }
}
