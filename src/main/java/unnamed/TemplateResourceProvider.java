/*
 * Supplies the built-in poster templates for a given type from one eagerly created singleton. Each
 * entry names a zip file and a drawable resource, is marked as not needing download with source 0,
 * and carries a sort tag.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.TemplateResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateResourceProvider {
   private static TemplateResourceProvider instance = new TemplateResourceProvider();
   public static TemplateResourceProvider getInstance() {
      return instance;
   }

   private TemplateResourceProvider() {
   }

   private TemplateResourceInfo createInfo(String zipName, int drawableId, int sortTag) {
      TemplateResourceInfo info = new TemplateResourceInfo();
      info.from = 0;
      info.id = drawableId;
      info.isNeedDownload = false;
      info.sortTag = sortTag;
      info.zipName = zipName;

      return info;
   }

   public List<TemplateResourceInfo> getTemplates(int type) {
      // A fresh list is built on every call, so callers may change it freely.
      List<TemplateResourceInfo> list = new ArrayList<TemplateResourceInfo>();

      // Type 1 yields three entries in descending sort tag order, 1003 down to 1001, and type 0
      // yields one; any other type gives an empty list.
      switch (type) {
         case 0:
            list.add(createInfo("01002.zip", R.drawable.a01002, 1000));
            break;
         case 1:
            list.add(createInfo("01004.zip", R.drawable.a01004, 1003));
            list.add(createInfo("01003.zip", R.drawable.a01003, 1002));
            list.add(createInfo("01001.zip", R.drawable.a01001, 1001));
            break;
      }
      return list;
   }
}
