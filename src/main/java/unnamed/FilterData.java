/*
 * Keeps the filter-menu state for a shop list and turns it into tab titles and per-tab option
 * lists. For type -2147483648, tabs 0 to 2 are scene, sort and category. For type 1073741824 they
 * are an optional category tab, an optional tag tab, then sort and a distance title. The fill
 * methods load names and ids into parallel lists. buildLabels returns the titles and records the
 * chosen id. createOption, after setPosition, picks the list for one tab.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.data.bean.ShopScene;
import com.zenravio.yizhong.data.bean.ShopTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterData {

    /**
     * These are parallel lists: index i of a names list labels the id at index i of the matching
     * ids list. Each pair is created on first fill, then cleared and refilled in place.
     */
    List<String> sceneNames, categoryNames;
    List<Integer> sceneIds, categoryIds;
    public List<String> tagNames;
    public List<Integer> tagIds;

    private String[] sortNames = {"最近发布", "评价最高", "离我最近"};
    /**
     * In this class, buildLabels writes the selected top-level category id into slot 0 or the
     * selected scene id into slot 1. It touches no other slots.
     */
    public int[] selectedIndexes = {0, 0, 1, 0};
    /**
     * Index into the scene lists for type -2147483648, and into cityShopInfo.shopCate for type
     * 1073741824.
     */
    public int type, selected = 0;
    int position;
    public boolean categoryMode;
    public CityShopInfo cityShopInfo;
    public boolean tagSelected;

    public FilterData(int type) {
        this.type = type;
    }

    /**
     * Builds a new FilterOption for the current type and position. An unmatched type or position
     * leaves labels and event null and values empty. labels is the same list object as the field
     * it comes from, so a later fill call changes options already built; values holds copied
     * elements.
     */
    public FilterOption createOption() {
        FilterOption option = new FilterOption(this);
        switch (type) {
            case -2147483648:
                switch (position) {
                    case 0:
                        option.event = "shop_scene_item_click";
                        option.labels = sceneNames;
                        option.values.addAll(sceneIds);
                        option.valueType = 1;
                        break;
                    case 1:
                        option.event = "default_sort";
                        option.labels = Arrays.asList(sortNames);
                        option.values.addAll(Arrays.asList(1, 2, 3));
                        option.valueType = 2;
                        break;
                    case 2:
                        option.event = "shop_category_item_click";
                        option.labels = categoryNames;
                        option.values.addAll(categoryIds);
                        option.valueType = 0;
                        break;
                }
                break;
            case 1073741824:
                switch (position) {
                    case 0:
                        // Position 0 is whichever tab buildLabels put first: categories in
                        // categoryMode, else tags if buildLabels set tagSelected, else sort. So
                        // buildLabels must run before this.
                        if (categoryMode) {
                            option.event = "shop_category_item_click";
                            option.labels = categoryNames;
                            option.values.addAll(categoryIds);
                            option.valueType = 0;
                        } else if (tagSelected){
                            option.event = "shop_tag_item_click";
                            option.labels = tagNames;
                            option.values.addAll(tagIds);
                            option.valueType = 3;
                        } else {
                            option.event = "default_sort";
                            option.labels = Arrays.asList(sortNames);
                            option.values.addAll(Arrays.asList(1, 2, 3));
                            option.valueType = 2;
                        }
                        break;
                    case 1:
                        // Tags sit at position 1 only when both a category tab and a tag tab come
                        // before sort.
                        if (categoryMode && tagSelected) {
                            option.event = "shop_tag_item_click";
                            option.labels = tagNames;
                            option.values.addAll(tagIds);
                            option.valueType = 3;
                        } else {
                            option.event = "default_sort";
                            option.labels = Arrays.asList(sortNames);
                            option.values.addAll(Arrays.asList(1, 2, 3));
                            option.valueType = 2;
                        }
                        break;
                    case 2:
                        option.event = "default_sort";
                        option.labels = Arrays.asList(sortNames);
                        option.values.addAll(Arrays.asList(1, 2, 3));
                        option.valueType = 2;
                        break;
                }
                break;
        }
        return option;
    }

    /**
     * Returns the tab titles and records the selected id. Example for type -2147483648 with
     * selected 1 and scenes A(id 5), B(id 7): titles [B, 最近发布, 全部, B] and selectedIndexes[1] = 7.
     */
    public List<String> buildLabels(String distance) {
        List<String> names = new ArrayList<>();
        switch (type) {
            case -2147483648:
                fillScenes(cityShopInfo.shopScene);
                // Puts a 全部 entry with id 0 at the front. categoryIds and categoryNames must
                // already exist, created by fillCategories, before this runs.
                categoryIds.add(0, 0);
                categoryNames.add(0, "全部");
                String sceneName = sceneNames.get(selected);
                names.add(sceneName);
                names.add(sortNames[0]);
                names.add(categoryNames.get(0));
                names.add(sceneName);
                selectedIndexes[1] = sceneIds.get(selected);
                break;
            case 1073741824:
                // Title order here is: first category if categoryMode, then first tag if the
                // selected category has tags, then the first sort label, then distance. With tags
                // and no categoryMode that gives [全部标签, 最近发布, distance].
                fillTags(cityShopInfo.shopCate.get(selected).tags);
                if (categoryMode) {
                    names.add(categoryNames.get(0));
                }
                if (tagNames != null && tagNames.size() > 0) {
                    names.add(tagNames.get(0));
                    tagSelected = true;
                }
                names.add(sortNames[0]);
                names.add(distance);
                selectedIndexes[0] = cityShopInfo.shopCate.get(selected).id;
                break;
        }
        return names;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    void fillScenes(List<ShopScene> source) {
        if (sceneNames == null || sceneIds == null) {
            sceneIds = new ArrayList<>();
            sceneNames = new ArrayList<>();
        }
        sceneIds.clear();
        sceneNames.clear();
        if (source != null && source.size() != 0) {
            for (ShopScene data : source) {
                sceneIds.add(data.id);
                sceneNames.add(data.title);
            }
        }
    }

    /**
     * With includeSelf, a 全部 entry carrying selfId goes first, but only when source has items. For
     * example, two sub-categories give three entries.
     */
    private void fillCategoryList(List<ShopCate> source, boolean includeSelf, int selfId) {
        if (categoryIds == null || categoryNames == null) {
            categoryIds = new ArrayList<>();
            categoryNames = new ArrayList<>();
        }
        categoryIds.clear();
        categoryNames.clear();
        if (source != null && source.size() != 0) {
            if (includeSelf) {
                categoryNames.add("全部");
                categoryIds.add(selfId);
            }
            for (ShopCate data : source) {
                categoryIds.add(data.id);
                categoryNames.add(data.title);
            }
        }
    }

    /**
     * includeSelf takes the sub-categories of the selected top-level category; otherwise it takes
     * all top-level categories.
     */
    public void fillCategories(boolean includeSelf, int selfId) {
        fillCategoryList(includeSelf ? cityShopInfo.shopCate.get(selected).subCates : cityShopInfo.shopCate, includeSelf, selfId);
    }

    /**
     * A non-empty source gets a leading 全部标签 entry with id 0, so n tags give n+1 entries. A null
     * or empty source gives none, which keeps buildLabels from adding a tag tab.
     */
    public void fillTags(List<ShopTag> source) {
        if (tagNames == null || tagIds == null) {
            tagIds = new ArrayList<>();
            tagNames = new ArrayList<>();
        }
        tagNames.clear();
        tagIds.clear();
        if (source != null && source.size() != 0) {
            tagIds.add(0);
            tagNames.add("全部标签");
            for (ShopTag data : source) {
                tagIds.add(data.id);
                tagNames.add(data.tagName);
            }
        }
    }

}
