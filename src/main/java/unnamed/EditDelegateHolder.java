/*
 * Holds an EditDelegate in a package-visible field.
 */
package unnamed;

public class EditDelegateHolder {

  EditDelegate delegate;

  public EditDelegateHolder(EditDelegate delegate) {
    this.delegate = delegate;
  }

}
