package unnamed;

/**
 * Addresses of article pages on the server, for sharing.
 */
public class ArticleUrlBuilder {

    public static String buildArticleUrl(int id) {
        return NetworkUtil.BASE_URL + "article.php?id=" + id;
    }
}
