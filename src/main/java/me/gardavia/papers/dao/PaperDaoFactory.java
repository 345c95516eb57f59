package me.gardavia.papers.dao;

public final class PaperDaoFactory implements d.a.d_2<AddPaperViewModel> {
  /**
   * One shared, stateless instance; each get() still builds a fresh AddPaperViewModel.
   */
  private static final PaperDaoFactory INSTANCE = new PaperDaoFactory();

  public static PaperDaoFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public AddPaperViewModel get() {
    return new AddPaperViewModel();
  }
}
