/*
 * Implements EditDelegate while holding only an EditFragment reference; it declares no methods.
 */
package unnamed;

import com.zenravio.yizhong.view.module.record.EditFragment;

public class EditFragmentBinder implements EditDelegate {

  final EditFragment fragment;

  public EditFragmentBinder(EditFragment fragment) {
    this.fragment = fragment;
  }

}
