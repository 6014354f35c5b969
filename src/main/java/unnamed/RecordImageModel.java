package unnamed;

import com.zenravio.yizhong.data.bean.Image;

import java.util.List;

/**
 * RecordFragment's background: the image list (srv 2003) is requested, and the image picked from
 * it is kept here, so a recreated view shows it again without a request.
 */
public class RecordImageModel {
    private Image cachedImage;

    public Image getCachedImage() {
        return cachedImage;
    }

    void setCachedImage(Image image) {
        cachedImage = image;
    }

    public void requestImage(ApiCallback<List<Image>> callback) {
        new ImageListApi().loadFirstPage(callback);
    }
}
