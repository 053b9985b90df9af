// Script the browser injects into pages: hides elements the page marks as ads.
(function () {
    var ads = document.querySelectorAll('[data-ad]');
    for (var i = 0; i < ads.length; i++) {
        ads[i].style.display = 'none';
    }
})();
