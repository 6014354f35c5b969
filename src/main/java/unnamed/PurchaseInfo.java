package unnamed;

import com.zenravio.yizhong.data.bean.AdditionalFieldDownload;
import com.zenravio.yizhong.data.bean.Identification;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase in progress: the kind and the extra fields its order asks for (additionals, as the
 * server defines them) and the fields being filled in, one copy of each definition; an identity
 * field holds one empty slot per unit.
 */
public class PurchaseInfo {
    private static final PurchaseInfo instance = new PurchaseInfo();
    private final List<AdditionalFieldDownload> additionals = new ArrayList<>();
    private List<AdditionalFieldDownload> fields;
    private int unitCount = 1;
    private int kindId;

    public static PurchaseInfo getInstance() {
        return instance;
    }

    public List<AdditionalFieldDownload> getAdditionals() {
        return additionals;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public int getKindId() {
        return kindId;
    }

    public List<AdditionalFieldDownload> getFields() {
        if (fields == null) {
            fields = new ArrayList<>();
            for (AdditionalFieldDownload additional : additionals) {
                AdditionalFieldDownload field = AdditionalFieldDownload.copy(additional);
                if (field.type == 3) {
                    List<Identification> slots = new ArrayList<>();
                    for (int i = 0; i < unitCount; i++) {
                        Identification empty = new Identification();
                        empty.id = Identification.DEFAULT_ID;
                        slots.add(empty);
                    }
                    field.data = slots;
                }
                fields.add(field);
            }
        }
        return fields;
    }
}
