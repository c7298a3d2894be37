package app.taltavan.ui.user.games.bottomsheet

/** The Spin Wheel sheet (its game is not part of this code). */
class SpinGameBottomSheet(currentBalance: Int?, onUpdateBalance: (Double) -> Unit) :
    PlainGameSheet("Spin Wheel", currentBalance, onUpdateBalance)
