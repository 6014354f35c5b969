package unnamed;

/**
 * Two callbacks that PhotoChoiceDialog calls when its camera or gallery option is tapped.
 */
public interface PhotoChoiceListener {

    void choosePhoto();

    void takePhoto();

}
