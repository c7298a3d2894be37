package app.taltavan.ui.user.games.bottomsheet

/** The Teen Patti sheet (its game is not part of this code). */
class TeenPattiGameBottomSheet(currentBalance: Int?, onUpdateBalance: (Double) -> Unit) :
    PlainGameSheet("Teen Patti", currentBalance, onUpdateBalance)
